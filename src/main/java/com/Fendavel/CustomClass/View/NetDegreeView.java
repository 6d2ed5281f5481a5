/*
 * Draws a radar chart: four nested polygon rings with one vertex per data value, and spokes from
 * the outer vertices to the centre. Each outer vertex carries a label, and a polygon joins the
 * values, where a value of 4 reaches the outer ring. setData stores the values, their count and
 * the label angle step, then redraws. onSizeChanged fixes the centre and radius, and onDraw draws
 * nothing until setData has accepted data.
 */
package com.Fendavel.CustomClass.View;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.Fendavel.UI.R;
import com.Fendavel.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class NetDegreeView extends View {

    /**
     * Number of rings, and also the value that maps to the full radius in drawData.
     */
    private static final int MAX_DATA = 4;
    private static final int TEXT_SIZE = 14;
    private static final int TEXT_OFFSET_DIMEN = 20;
    private static final int COLOR_ID_TEXT = R.color.astro_color_title;
    private static final int COLOR_ID_LINE = R.color.astro_text;
    private static final int COLOR_ID_DATA_LINE = R.color.astro_net_view_data_color;
    private static final int DATA_LINE_WIDTH = 3;
    private static final float POINT_RADIUS = 3.0f;

    private final List<Double> mData = new ArrayList<>();
    private TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private Paint mDataLinePaint;
    private Paint mLinePaint;
    private int mCenterX;
    private int mCenterY;
    private int mRadius;
    private String[] mDesc;
    private int mDataSize;
    private int mAverageDegree;
    private int mTextBaselineOffset;
    private int mTextHeight;
    private float mPointRadius;

    public NetDegreeView(Context context) {
        this(context, null);
    }

    public NetDegreeView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public NetDegreeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources resources = context.getResources();
        mTextPaint.setColor(resources.getColor(COLOR_ID_TEXT));
        mTextPaint.setTextSize(CommonUtils.dpToPx(getContext(), TEXT_SIZE));
        mDataLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDataLinePaint.setStrokeWidth(DATA_LINE_WIDTH);
        mDataLinePaint.setColor(resources.getColor(COLOR_ID_DATA_LINE));
        Paint.FontMetricsInt fontMetricsInt = mTextPaint.getFontMetricsInt();
        // Adding this to a y centres a line of text on that y: with top -20 and bottom 5 it is
        // 25/2 - 5 = 7.
        mTextBaselineOffset = (fontMetricsInt.bottom - fontMetricsInt.top) / 2 - fontMetricsInt.bottom;
        // Line height, used to shift the second line of a two-line label.
        mTextHeight = fontMetricsInt.descent - fontMetricsInt.ascent;
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(resources.getColor(COLOR_ID_LINE));
        mPointRadius = CommonUtils.dpToPx(context, POINT_RADIUS);
    }

    private void drawBasicNet(Canvas canvas) {
            int lastDegree;
            double lastRadian ;
            float dataX, dataY, lastDataX, lastDataY = 0;
            // Ring i has radius mRadius*i/MAX_DATA in integer maths, e.g. 37, 75, 112 and 150 for
            // a radius of 150.
            for (int i = 1; i <= MAX_DATA; ++i) {
                // for data degree, begin with 0
                lastDegree = 0;
                lastDataX = (float) mCenterX;
                // for the first data, begin with -y axis
                lastDataY = mCenterY - mRadius * i / MAX_DATA;
                for (int j = 0; j < mDataSize; ++j) {
                    // Only the outermost ring draws the spokes to the centre and the labels, one
                    // per vertex.
                    if (i == MAX_DATA) {
                        // if it is the last line, then draw the line to center
                        canvas.drawLine(lastDataX, lastDataY, mCenterX, mCenterY, mLinePaint);
                        drawText(canvas, mDesc[j], lastDataX, lastDataY, lastDegree);
                        // draw the next line
                    }
                    // The angle comes from the index, so the last segment of a ring ends exactly
                    // at 360 degrees. lastDegree is only used to place the labels.
                    lastDegree += mAverageDegree;
                    // Vertices run clockwise from the top: x uses sin and y uses minus cos, so
                    // with 5 values vertex 1 sits at 72 degrees.
                    lastRadian = (j + 1) * 2 * Math.PI / mDataSize;
                    dataX = (float) ((mRadius * i / MAX_DATA) * Math.sin(lastRadian) + mCenterX);
                    dataY = (float) (mCenterY - (mRadius * i / MAX_DATA) * Math.cos(lastRadian));
                    canvas.drawLine(lastDataX, lastDataY, dataX, dataY, mLinePaint);
                    lastDataX = dataX;
                    lastDataY = dataY;
                }
            }
        }


    /**
     * Values are scaled as value*mRadius/4 in double maths; with a radius of 150, the value 2
     * lands 75px from the centre.
     */
    private void drawData(Canvas canvas) {
        // the first point
        float lastDataX = mCenterX,
                lastDataY = (float) (mCenterY - mData.get(0) * mRadius / MAX_DATA);
        int lastDegree = 0;
        double radians;
        double dataRadius;
        float x, y;

        // The loop's update step moves each endpoint into lastDataX/lastDataY, and each pass marks
        // the previous point with a dot.
        for (int i = 1; i < mDataSize; ++i, lastDataX = x, lastDataY = y) {
            lastDegree += mAverageDegree;
            radians  = i * 2 * Math.PI / mDataSize;
            dataRadius = mData.get(i) * mRadius / MAX_DATA;
            x = (float) (mCenterX + dataRadius * Math.sin(radians));
            y = (float) (mCenterY - dataRadius * Math.cos(radians));
            canvas.drawLine(lastDataX, lastDataY, x, y, mDataLinePaint);
            canvas.drawCircle(lastDataX, lastDataY, mPointRadius, mDataLinePaint);
        }
        // The loop never marks the last point, so it is dotted here, and the polygon is closed
        // back to the first value.
        canvas.drawCircle(lastDataX, lastDataY, mPointRadius, mDataLinePaint);
        canvas.drawLine(lastDataX, lastDataY, mCenterX,
                (float) (mCenterY - mData.get(0) * mRadius / MAX_DATA), mDataLinePaint);
    }

    /**
     * A label containing a newline is drawn as two lines from its first two pieces, each centred
     * within the wider of the two. The second line is moved down one text height by a translate
     * that restore() undoes.
     */
    private void drawText(Canvas canvas, String text, float x, float y, int degree) {
        if (text.contains("\n")) {
            String[] textSplit = text.split("\n");

            float width0 = mTextPaint.measureText(textSplit[0]);
            float width1 = mTextPaint.measureText(textSplit[1]);
            float maxWidth = Math.max(width0, width1);
            canvas.drawText(textSplit[0],
                    (maxWidth - width0) / 2 + getTextXOffset(x, maxWidth, degree),
                    getTextYOffset(y, 0, degree) + mTextBaselineOffset, mTextPaint);
            canvas.save();
            canvas.translate(0, mTextHeight);
            canvas.drawText(textSplit[1],
                    (maxWidth - width1) / 2 + getTextXOffset(x, maxWidth, degree),
                    getTextYOffset(y, 0, degree) + mTextBaselineOffset, mTextPaint);
            canvas.restore();
        } else {
            float width = mTextPaint.measureText(text);
            // Below the equator the label centre sits half a line below the vertex (y + h - h/2),
            // and elsewhere half a line above it.
            canvas.drawText(text, getTextXOffset(x, width, degree),
                    getTextYOffset(y, mTextHeight, degree) - mTextHeight / 2 + mTextBaselineOffset,
                    mTextPaint);
        }
    }

    /**
     * Labels on the left half (181 to 359 degrees) end at x, labels at 0 or 180 are centred on x,
     * and the rest start at x.
     */
    private float getTextXOffset(float x, float w, int degree) {
        if (degree > 180 && degree < 360) {
            x -= w;
        }
        if (degree == 0 || degree == 180) {
            x -= (float) w / 2;
        }
        return x;
    }

    /**
     * Only labels strictly between 90 and 270 degrees are pushed down; the two-line case passes 0,
     * so they never move.
     */
    private float getTextYOffset(float y, float height, int degree) {
        if (degree > 90 && degree < 270) {
            y += height;
        }
        return y;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // mDataSize and mDesc stay unset until the first accepted setData.
        if (mData == null || mDataSize == 0 || mDesc == null) {
            return;
        }
        // basic web
        drawBasicNet(canvas);
        // data
        drawData(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h,oldw,oldh);
        mCenterX = w / 2;
        mCenterY = h / 2;
        // The radius comes from the smaller side less its padding, e.g. 150 for 400x300, and is
        // then shrunk by 20dp to leave room for labels.
        if (w > h) {
            mRadius = (h - getPaddingTop() - getPaddingBottom()) / 2;
        } else {
            mRadius = (w - getPaddingLeft() - getPaddingRight()) / 2;
        }
        mRadius -= CommonUtils.dpToPx(getContext(), TEXT_OFFSET_DIMEN);
    }

    public void setData(List<Double> datas, String[] desc) {
        // Rejected input leaves the previous chart unchanged; the number of labels must equal the
        // number of values.
        if (datas != null && datas.size() > 0 && datas.size() == desc.length) {
            mData.clear();
            mDataSize = datas.size();
            // Integer division: 5 values give 72 and 7 give 51; the step is used only to place the
            // labels.
            mAverageDegree = 360 / mDataSize;
            mData.addAll(datas);
            mDesc = new String[mDataSize];
            System.arraycopy(desc, 0, mDesc, 0, mDataSize);
            invalidate();
        }
    }
}
