/*
 * Draws a line chart of scores from 0 to 100 against consecutive years. A left gutter holds the
 * labels 100 down to 20 for six horizontal grid lines; each data point has its own vertical line,
 * with a thicker, year-labelled line every fifth point; and a polyline joins the points. setData
 * copies the values and start year, onSizeChanged derives the table height and column spacing, and
 * the draw methods share those fields plus one line Paint whose stroke width each pass resets.
 * Nothing is drawn until setData has accepted a non-empty list.
 */
package com.Fendavel.CustomClass.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.Fendavel.UI.R;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

public class WealthTrendTableView extends View {
    /**
     * Value plotted on the top line; 0 maps to the bottom line.
     */
    private static final int MAX_VALUE = 100;
    /**
     * Number of horizontal grid lines, which gives five bands of 20 each.
     */
    private static final int VERTICAL_COUNT = 6;
    private static final int NORMAL_STROKE_WIDTH = 1;
    private static final int FOCUS_STROKE_WIDTH = 3;
    private static final int TEXT_SIZE = 14;

    private final List<Integer> mData = new ArrayList<>();
    private int mStartYear;

    private float mTableHeight;
    private int mHorizontalCount;
    private float mVerticalAverageSize;
    private float mHorizontalAverageSize;

    private int mTextHeight;

    /**
     * Width of "100" in the text paint; it serves as the left gutter for value labels and is also
     * reserved below the table for year labels.
     */
    private float mTextSpace;
    /**
     * Added to a vertical centre to get a baseline: half the font's full height minus the part
     * below the baseline.
     */
    private int mTextBaselineOffset;

    private Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mTextPaint;
    private Paint mDataPaint;

    private static final int COLOR_ID_TEXT = R.color.astro_text;
    private static final int COLOR_ID_DATA = R.color.astro_net_view_data_color;
    private static final int COLOR_ID_LINE = R.color.astro_text;


    public WealthTrendTableView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public WealthTrendTableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WealthTrendTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLinePaint.setColor(getResources().getColor(COLOR_ID_LINE));
        mLinePaint.setStrokeWidth(NORMAL_STROKE_WIDTH);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(getResources().getColor(COLOR_ID_TEXT));
        mTextPaint.setTextSize(CommonUtils.dpToPx(context, TEXT_SIZE));
        mDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDataPaint.setStrokeWidth(3);
        mDataPaint.setColor(getResources().getColor(COLOR_ID_DATA));

        Paint.FontMetricsInt fontMetrics = mTextPaint.getFontMetricsInt();
        mTextBaselineOffset = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        mTextHeight = fontMetrics.descent - fontMetrics.ascent;
        mTextSpace = mTextPaint.measureText(String.valueOf(MAX_VALUE));
    }

    private void drawBasicTable(Canvas canvas) {
        drawHorizontalLines(canvas);
        drawVerticalLines(canvas);
    }

    /**
     * Maps each value v to y = top + (1 - v/100) * tableHeight, so 100 lies on the top line and 0
     * on the bottom; e.g. 60 gives top + 0.4 * tableHeight. Points are joined pairwise, so a
     * single value draws no line, and values are not clamped.
     */
    private void drawData(Canvas canvas) {
        float start = mTextSpace + getPaddingLeft();
        // The grid starts half a text height below the padding, so the 100 label centred on the
        // top line stays inside the view.
        float top = getPaddingTop() + mTextHeight / 2;
        float rate = 1.0f - 1.0f * mData.get(0) / MAX_VALUE;
        float tableHeight = this.mTableHeight;
        float preX = start;
        float preY = rate * tableHeight + top;
        for (int i = 1; i < mHorizontalCount; i++) {
            float x = start + i * mHorizontalAverageSize;
            rate = 1.0f - 1.0f * mData.get(i) / MAX_VALUE;
            tableHeight = this.mTableHeight;
            float y = rate * tableHeight + top;
            canvas.drawLine(preX, preY, x, y, mDataPaint);
            preX = x;
            preY = y;
        }
    }

    private void drawHorizontalLines(Canvas canvas) {
        float start = mTextSpace + getPaddingLeft();
        float end = getWidth() - getPaddingRight();
        float top = getPaddingTop() + mTextHeight / 2;
        // The shared paint may still hold a wider stroke from the previous vertical pass, so it is
        // reset here.
        mLinePaint.setStrokeWidth(NORMAL_STROKE_WIDTH);
        for (int i = 0; i < VERTICAL_COUNT; i++) {
            float y = top + mVerticalAverageSize * i;
            drawHorizontalText(canvas, i, y);
            canvas.drawLine(start, y, end, y, mLinePaint);
        }
    }

    private void drawHorizontalText(Canvas canvas, int i, float y) {
        // The bottom line, value 0, gets no label; the others read 100, 80, 60, 40 and 20, each
        // centred in the gutter.
        if (i != VERTICAL_COUNT - 1) {
            String text = "" + (MAX_VALUE - i * 20);
            float x = (mTextSpace - mTextPaint.measureText(text)) / 2.0f + getPaddingLeft();
            canvas.drawText(text, x, y + mTextBaselineOffset, mTextPaint);
        }
    }

    private void drawVerticalLines(Canvas canvas) {
        float start = mTextSpace + getPaddingLeft();
        float top = getPaddingTop() + mTextHeight / 2;
        float bottom = top + mTableHeight;
        for (int i = 0; i < mHorizontalCount; i++) {
            float x = start + mHorizontalAverageSize * i;

            // Every fifth column, starting at index 0, is thickened and labelled, so labels read
            // startYear, startYear + 5, and so on.
            if (i % 5 == 0) {
                // With no right padding the last line lies on the view's edge, where half of a
                // centred stroke falls outside, so it gets six times the normal width instead of
                // the focus width.
                if (getPaddingRight() == 0 && i == mHorizontalCount - 1) {
                    mLinePaint.setStrokeWidth(NORMAL_STROKE_WIDTH * 6);
                } else {
                    mLinePaint.setStrokeWidth(FOCUS_STROKE_WIDTH);
                }
                drawVerticalText(canvas, i, x, bottom);
            } else {
                mLinePaint.setStrokeWidth(NORMAL_STROKE_WIDTH);
            }
            canvas.drawLine(x, top, x, bottom, mLinePaint);
        }
    }

    private void drawVerticalText(Canvas canvas, int i, float x, float bottom) {
        // The last column gets no year label; each other label is centred on its line, half a text
        // height below the table.
        if (i != mHorizontalCount - 1) {
            String text = "" + (mStartYear + i);
            float y = bottom + mTextHeight / 2 + mTextBaselineOffset;
            canvas.drawText(text, x - mTextPaint.measureText(text) / 2.0f, y, mTextPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // drawData reads index 0 without a check, so drawing waits for data.
        if (!mData.isEmpty()) {
            drawBasicTable(canvas);
            drawData(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Removes the top offset and a bottom strip of mTextSpace for year labels; the five bands
        // share what remains.
        mTableHeight = h - getPaddingTop() - getPaddingBottom() - mTextSpace - mTextHeight / 2;
        mVerticalAverageSize = mTableHeight / 5;
        // Skipped before any data arrives. When setData runs before layout, getWidth() is 0, and
        // its spacing is replaced here once the real width is known.
        if (mHorizontalCount != 0) {
            mHorizontalAverageSize = (w - getPaddingLeft() - getPaddingRight() - mTextSpace) * 1.0f / Math.max(mHorizontalCount - 1, 1);
        }
    }

    public void setData(List<Integer> data, int startYear) {
        // Null input, an empty list or a non-positive year is ignored, and the previous data
        // stays; an accepted list is copied, so later changes to the caller's list are not seen.
        if (data != null && data.size() > 0 && startYear > 0) {
            mData.clear();
            mData.addAll(data);
            mStartYear = startYear;
            mHorizontalCount = data.size();
            // n points span n - 1 gaps across the width left after padding and gutter; max(..., 1)
            // keeps a one-point list from dividing by zero.
            mHorizontalAverageSize = (getWidth() - getPaddingLeft() - getPaddingRight() - mTextSpace) * 1.0f / Math.max(mHorizontalCount - 1, 1);
            invalidate();
        }
    }
}
