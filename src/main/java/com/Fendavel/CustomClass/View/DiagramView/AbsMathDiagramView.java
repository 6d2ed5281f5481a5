package com.Fendavel.CustomClass.View.DiagramView;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.Fendavel.util.CommonUtils;

/**
 * 坐标图基类
 * <p>
 * Lays out four painters: the vertical axis on the left, as wide as its length; the horizontal
 * axis at the bottom, as tall as its spacing; the origin in the corner between them; the table in
 * the rest. When the table draws wider than its area (its min value, the width the bars use,
 * beyond its max value, the width it was given), the table and the horizontal axis scroll
 * sideways together while the vertical axis and the origin stay.
 */
public abstract class AbsMathDiagramView extends View {
    private final float gap;
    private float scrollOffset;
    private float lastX;

    public AbsMathDiagramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gap = CommonUtils.dpToPx(context, 4);
    }

    @Nullable
    public abstract Origin getOrigin();

    public abstract HorizontalAxis getHorizontalAxis();

    public abstract VerticalAxis getVerticalAxis();

    @NonNull
    public abstract Table2 getTable();

    /**
     * Call after the painters are replaced: the scroll goes back to the start and the view redraws.
     */
    protected void attachData() {
        scrollOffset = 0;
        invalidate();
    }

    /**
     * How far the table runs past its area, known after the table has been drawn once.
     */
    private float maxScroll() {
        Table2 table = getTable();
        if (table == null) {
            return 0;
        }
        return Math.max(0, table.getMinValue() - table.getMaxValue());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Table2 table = getTable();
        // nothing to draw before the data is set
        if (table == null) {
            return;
        }
        VerticalAxis verticalAxis = getVerticalAxis();
        HorizontalAxis horizontalAxis = getHorizontalAxis();
        Origin origin = getOrigin();

        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();

        float axisWidth = verticalAxis != null ? verticalAxis.getLength() : 0;
        float axisHeight = horizontalAxis != null ? horizontalAxis.getSpacing() : 0;
        float tableLeft = left + axisWidth + (axisWidth > 0 ? gap : 0);
        float tableWidth = right - tableLeft;
        float tableHeight = bottom - top - axisHeight - (axisHeight > 0 ? gap : 0);
        if (tableWidth <= 0 || tableHeight <= 0) {
            return;
        }

        if (verticalAxis != null) {
            canvas.save();
            canvas.translate(left, top);
            verticalAxis.draw(canvas, axisWidth, tableHeight);
            canvas.restore();
        }
        if (origin != null) {
            canvas.save();
            canvas.translate(left, bottom - axisHeight);
            origin.draw(canvas, axisWidth, axisHeight);
            canvas.restore();
        }

        // a new size may leave less to scroll
        scrollOffset = Math.min(scrollOffset, maxScroll());

        canvas.save();
        canvas.clipRect(tableLeft, top, right, bottom);
        canvas.translate(tableLeft - scrollOffset, top);
        table.draw(canvas, tableWidth, tableHeight);
        if (horizontalAxis != null) {
            canvas.translate(0, bottom - top - axisHeight);
            horizontalAxis.draw(canvas, tableWidth, axisHeight);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (maxScroll() <= 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // keeps the sideways drag away from the pager around the chart
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float offset = scrollOffset + lastX - event.getX();
                lastX = event.getX();
                scrollOffset = Math.max(0, Math.min(offset, maxScroll()));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return true;
        }
    }
}
