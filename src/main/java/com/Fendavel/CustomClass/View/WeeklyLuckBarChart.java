package com.Fendavel.CustomClass.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;

import com.Fendavel.Entity.WeeklyLuck;
import com.Fendavel.UI.R;
import com.Fendavel.util.CalendarUtil;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

/**
 * Display the weekly luck of mingG with a bar chart.
 */
public class WeeklyLuckBarChart {
    private Paint fillPaint;
    private Paint barPaint;
    private Paint textPaint;
    private int screenWidth;

    private int barCount;
    private int barWidth;
    private int blockHeight;
    private int maxBarHeight;
    private int chartHeight;

    private boolean useSolidBars = true;
    private int todayValue;

    private Context context;

    public WeeklyLuckBarChart(Context context) {
        this.context = context;
        initDimens();
        initPaints();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Convert a MingG value to a level (1 to 5).
     *
     * @param mingG The MingG value.
     * @return A value in range from 1 to 5.
     */
    public static int toLevel(int mingG) {
        // The bands are 20 wide: 19 gives 1, 20 gives 2, and 80 or more gives 5. Negative values
        // give 1.
        return mingG < 20 ? 1 : mingG < 40 ? 2 : mingG < 60 ? 3 : mingG < 80 ? 4 : 5;
    }

    /**
     * Draw a bar onto the canvas.
     *
     * @param x           This bar will be drawn at the given x-coordinate.
     * @param level       1 to 5.
     * @param bitmap      The canvas to draw on.
     * @param barPaint    The Paint to draw the bar with.
     */
    private void drawBar(float x, int level, Canvas bitmap, Paint barPaint) {
        if (useSolidBars) {
            for (int i = 0; i < level; i++) {
                RectF rect = new RectF();
                rect.left = x;
                rect.right = x + barWidth;
                // Blocks stack upward from maxBarHeight with a 1 px gap, so block i's bottom is
                // maxBarHeight - i * (blockHeight + 1). For example, blockHeight 14 and
                // maxBarHeight 80 give bottoms of 80, 65, 50, 35 and 20.
                rect.bottom = maxBarHeight - blockHeight * i - i;
                rect.top = rect.bottom - blockHeight;
                bitmap.drawRect(rect, barPaint);
            }
        } else {
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.widget_blocks);
            int bmpHeight = bmp.getHeight();
            int bmpWidth = bmp.getWidth();
            // The level is clamped to 0 to 5, and the bottom fifths of the image are cropped to
            // match. For example, a bitmap height of 100 at level 3 gives source rows 40 to 100,
            // drawn into 3/5 of maxBarHeight.
            int bitmapBlocks = level > 5 ? 5 : level;
            bitmapBlocks = bitmapBlocks < 0 ? 0 : bitmapBlocks;
            int top = bmpHeight - bmpHeight * bitmapBlocks / 5;
            Rect srcRect = new Rect(0, top, bmpWidth, bmpHeight);
            RectF rect = new RectF();
            rect.left = x;
            rect.right = x + barWidth;
            rect.bottom = maxBarHeight;
            rect.top = rect.bottom - bitmapBlocks * maxBarHeight / 5;
            bitmap.drawBitmap(bmp, srcRect, rect, barPaint);
        }
    }

    /**
     * Returns half the width and the height of a text drawn with the given Paint object.
     *
     * @param text  String text to measure
     * @param paint Paint The input paint
     * @return Half the width and the height of the text.
     */
    private int[] measureBounds(String text, Paint paint) {
        int[] res = new int[2];
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        res[0] = (bounds.right - bounds.left) / 2;
        // Unlike res[0], this is the full height.
        res[1] = (bounds.bottom - bounds.top);
        return res;
    }

    private void initDimens() {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        blockHeight = CommonUtils.dpToPx(context, 7);
        maxBarHeight = CommonUtils.dpToPx(context, 40);
    }

    /**
     * Splits the week labels, replacing the current day's label with the "today" string.
     *
     * @return The week labels.
     */
    private String[] getWeekLabels(WeeklyLuck weeklyLuck) {
        String label = CalendarUtil.getWeekName(CalendarUtil.getCurrentDate(), "");
        // Today's week name is swapped for the "today" string, which createChart compares against
        // to highlight a label. Splitting on commas must yield at least as many labels as there
        // are bars.
        return context.getString(R.string.widget_week).replace(label,
                context.getResources().getString(R.string.today)).split(",");
    }

    private void initPaints() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(0xFFE4BD8F);
        fillPaint.setStyle(Style.FILL);
        fillPaint.setStrokeWidth(1);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setStyle(Style.STROKE);
        textPaint.setStrokeWidth(1);
    }

    public int getTodayValue() {
        return todayValue;
    }

    /**
     * Draws a chart representing the given weekly luck, or its error message.
     *
     * @param weeklyLuck The weekly luck data.
     * @return A bitmap representing the bar chart.
     */
    public Bitmap createChart(WeeklyLuck weeklyLuck) {
        // Reset on every call, so getTodayValue returns 0 after the error path or when no label
        // matched.
        todayValue = 0;
        // Height is 1/5 and width 19/20 of the screen width. For example, 1080 gives a 1026 x 216
        // bitmap.
        chartHeight = screenWidth / 5;
        Bitmap result = Bitmap.createBitmap((int) (screenWidth * 19 / 20), chartHeight,
                Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(result);
        int drawWidth = (int) (screenWidth * 19 / 20);

        // Error type 999 draws sCause, centred, instead of bars.
        if (weeklyLuck.iErrType == 999) {
            textPaint.setAntiAlias(true);
            textPaint.setColor(0xFFE4BD8F);
            textPaint.setStyle(Style.FILL);
            textPaint.setStrokeWidth(1);
            textPaint.setTextSize(CommonUtils.dpToPx(context, 17));
            String errMsg = weeklyLuck.sCause;
            int[] errMsgSize = measureBounds(errMsg, textPaint);
            float textPainterTop = chartHeight / 2;
            float errMsgX = drawWidth / 2 - errMsgSize[0];
            float errMsgY = textPainterTop + errMsgSize[1] / 2;
            bitmapCanvas.drawText(errMsg, errMsgX, errMsgY, textPaint);
        } else {
            // A bar is 1/21 of the width, a third of each 1/7 column. For example, 1026 gives a
            // bar width of 48, a column of 146 and a margin of 49.
            barWidth = drawWidth / 21;
            barCount = weeklyLuck.vecJxValue.size();
            int[] barLevels = new int[barCount];
            for (int i = 0; i < barCount; i++) {
                barLevels[i] = WeeklyLuckBarChart
                        .toLevel(weeklyLuck.vecJxValue.get(i).iFlowMingGValue);
            }
            float[] barX = new float[barCount];
            // Offset that centers each bar within its column
            float margin = (drawWidth / 7 - barWidth) / 2;
            int offsetX = 0;
            String dateWord[] = getWeekLabels(weeklyLuck);
            barPaint = new Paint();
            barPaint.setAntiAlias(true);
            barPaint.setColor(0xFFE4BD8F);
            barPaint.setStyle(Style.FILL);
            barPaint.setStrokeWidth(1);

            textPaint.setAntiAlias(true);
            textPaint.setColor(0xFFE4BD8F);
            textPaint.setStyle(Style.FILL);
            textPaint.setStrokeWidth(1);
            textPaint.setTextSize(CommonUtils.dpToPx(context, 13));

            for (int i = 0; i < barCount; i++) {
                // Columns are at i/7 of the width, so seven bars fill the chart.
                barX[i] = drawWidth * i / 7 + offsetX + margin;
                drawBar(barX[i], barLevels[i], bitmapCanvas, barPaint);
                int[] wordBounds = measureBounds(dateWord[i], textPaint);
                int wordWidth = wordBounds[0];
                if (dateWord[i].equals(context.getString(R.string.today))) {
                    // Highlights today's label and records its level for getTodayValue.
                    textPaint.setColor(useSolidBars ? 0xFF00FF00 : 0xFFFE83FD);
                    todayValue = toLevel(weeklyLuck.vecJxValue.get(i).iFlowMingGValue);
                } else {
                    textPaint.setColor(0xFFFFFFFF);
                }
                // wordWidth is already half the text width, so the label is centred under the bar.
                float textX = barX[i] - wordWidth + barWidth / 2;
                // The label baseline sits one text height plus 5 px below the bars' bottom.
                float textY = maxBarHeight + 5
                        + wordBounds[1];
                bitmapCanvas.drawText(dateWord[i], textX, textY, textPaint);
            }
        }
        return result;
    }

    public void setUseSolidBars(boolean useSolidBars) {
        this.useSolidBars = useSolidBars;
    }
}
