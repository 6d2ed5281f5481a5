/*
 * Draws a column chart over a frame of grid lines, with one vertical bar per value, each drawn as
 * a thick line centred in its column. Subclasses choose the column width. draw stores the offered
 * width and the resulting column width, which getMaxValue and getMinValue then report, so both
 * read 0 until the first draw. The shared paint is set again on every draw, first for the grid and
 * then for the bars.
 */
package com.Fendavel.CustomClass.View.DiagramView.ColumnDiagramView.bars;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.Fendavel.CustomClass.View.DiagramView.Table2;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

public abstract class BarChart implements Table2 {

    /**
     * Both lists are copies owned by this chart; highlights holds bar indexes, and bars at those
     * indexes are drawn in the other color.
     */
    private final List<Integer> values = new ArrayList<>(), highlights = new ArrayList<>();
    private float barRatio, barWidth;
    private int maxValue, minValue = 0;
    protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float strokeWidth;
    private float width;
    private int gridCount;

    public BarChart(Context context, @NonNull List<Integer> values, int maxValue, int gridCount) {
        this.values.clear();
        this.values.addAll(values);
        this.maxValue = maxValue;
        this.barRatio = .4f;
        this.gridCount = gridCount;
        this.strokeWidth = CommonUtils.dpToPx(context, 1);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    protected abstract float columnWidth(float maxWidth, int size);

    private void drawGrid(Canvas canvas, float maxWidth, float maxHeight) {
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(0xffe6ccb4);
        float half = strokeWidth / 2;
        canvas.drawLine(half, 0, half, maxHeight, paint);
        float tempX = maxWidth - half;
        canvas.drawLine(tempX, 0, tempX, maxHeight, paint);
        // gridCount equal bands give gridCount + 1 horizontal lines between the two vertical
        // edges.
        float spacing = maxHeight / gridCount;
        for (int i = 0; i <= gridCount; i++) {
            float y = half + i * spacing;
            canvas.drawLine(half, y, tempX, y, paint);
        }
    }

    @Override
    public float getMinValue() {
        // Total width spanned by the bars, which differs from the offered width when columns have
        // a fixed size.
        return barWidth * values.size();
    }

    @Override
    public float getMaxValue() {
        return width;
    }

    public void setBarRatio(float barRatio) {
        this.barRatio = barRatio;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    @Override
    public void draw(@NonNull Canvas canvas, float maxWidth, float maxHeight) {
        // Nothing is drawn when there are no values, or when maxValue would make the height scale
        // divide by zero or flip.
        if (values.size() > 0 && maxValue > 0) {
            this.width = maxWidth;
            barWidth = columnWidth(maxWidth, values.size());
            // The grid spans only the bars' total width, not necessarily all of maxWidth.
            drawGrid(canvas, barWidth * values.size(), maxHeight);
            // Bar thickness is barRatio of the column, 0.4 by default, which leaves gaps between
            // bars.
            paint.setStrokeWidth(barWidth * barRatio);
            float tempX = barWidth / 2;
            for (int i = 0; i < values.size(); i++) {
                if (highlights.contains(i)) {
                    paint.setColor(0xffff0000);
                } else {
                    paint.setColor(0xff8c3010);
                }
                int value = values.get(i);
                // Values at or below minValue are raised to it; values above maxValue are not
                // capped, so their tops go above 0.
                if (value <= minValue) {
                    value = minValue;
                }
                // Height scales linearly: maxHeight 200, maxValue 50 and value 20 put the top at
                // 200 - 80 = 120.
                canvas.drawLine(tempX, maxHeight - value * maxHeight / maxValue, tempX, maxHeight, paint);
                tempX += barWidth;
            }
        }
    }

    public void setHighlights(List<Integer> highlights) {
        this.highlights.clear();
        this.highlights.addAll(highlights);
    }
}
