/*
 * Draws one dot per page of a ViewPager, the dot of the current page in its own paint, and
 * forwards the pager's callbacks. setViewPager registers this view as the pager's page-change
 * listener and needs an adapter. onPageSelected then records the shown page and redraws, while the
 * other callbacks only pass through to the listener from setOnPageChangeListener. The page count
 * is read from the adapter on each measure and draw, so after the adapter changes
 * notifyDataSetChanged re-reads the current page and asks for a new layout.
 */
package com.nd.ytz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a ViewPager, one per page, the dot of the shown page filled. The pager's
 * page changes are passed on to the listener set here.
 */
public class CirclePageIndicator extends View implements OnPageChangeListener {

    private static final int COLOR_PAGE = 0x80FFFFFF;
    private static final int COLOR_CURRENT = 0xFFD0021B;

    private final Paint mPaintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintCurrent = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private ViewPager mViewPager;
    private OnPageChangeListener mListener;
    private int mCurrentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Dot radius is 3dp in pixels; at density 2 it is 6 px.
        mRadius = 3 * getResources().getDisplayMetrics().density;
        mPaintPage.setStyle(Paint.Style.FILL);
        mPaintPage.setColor(COLOR_PAGE);
        mPaintCurrent.setStyle(Paint.Style.FILL);
        mPaintCurrent.setColor(COLOR_CURRENT);
    }

    public void setViewPager(ViewPager view) {
        // Setting the same pager again does nothing, so the listener is not added twice.
        if (mViewPager == view) {
            return;
        }
        if (mViewPager != null) {
            // Detaches from the previous pager so it stops driving this view.
            mViewPager.removeOnPageChangeListener(this);
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        mViewPager = view;
        view.addOnPageChangeListener(this);
        invalidate();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mListener = listener;
    }

    /** Shows the pager's pages as they are now. */
    public void notifyDataSetChanged() {
        mCurrentPage = mViewPager != null ? mViewPager.getCurrentItem() : 0;
        requestLayout();
        invalidate();
    }

    private int pageCount() {
        return mViewPager != null && mViewPager.getAdapter() != null ? mViewPager.getAdapter().getCount() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pageCount();
        // Room for count dots of diameter 2r plus a 2r gap between each pair, plus one pixel: 3
        // dots with r = 6 need 36 + 24 + 1 = 61 px besides padding.
        int wanted = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * mRadius
                + Math.max(0, count - 1) * mRadius * 2 + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + 1);
        setMeasuredDimension(resolveSize(wanted, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        if (count == 0) {
            return;
        }
        // Dot centres are 4r apart, matching the diameter plus gap measured above; the row is
        // centred in the padded width.
        float step = 4 * mRadius;
        float rowWidth = (count - 1) * step;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * step, cy, mRadius, i == mCurrentPage ? mPaintCurrent : mPaintPage);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
