/*
 * An abstract view that keeps a list of click regions and rebuilds it whenever the view gets a
 * non-zero size. When a finger lifts, it reports the first region containing the touch point to
 * the click and select listeners, or reports a blank click. Subclasses fill mClickRegions in
 * initClickRegions and react through prepareAfterRegionClick and cancelSelectPrepare. cancelSelect
 * notifies the select listener, lets the subclass reset its state, and redraws.
 */
package com.Fendavel.CustomClass.View.RegionView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.Fendavel.CustomClass.View.RegionView.clickRegion.ClickRegion;

import java.util.ArrayList;
import java.util.List;

/**
 * A view whose click regions interact with the UI.
 * Usage: 1.initClickRegions() fills mClickRegions. 2.add an OnRegionClickListener.
 */
public abstract class RegionView<T extends ClickRegion> extends View {
    private OnRegionClickListener<T> mListener;
    private OnRegionSelectListener<T> mOnRegionSelectListener;

    /**
     * Regions are checked in list order, so when regions overlap the earliest one wins.
     */
    protected final List<T> mClickRegions = new ArrayList<>();

    public RegionView(Context context) {
        this(context, null);
    }

    public RegionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RegionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void initClickRegions(int width, int height) {

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size skips the rebuild. The list is cleared first so repeated size changes do not
        // accumulate duplicate regions.
        if (w > 0 && h > 0) {
            mClickRegions.clear();
            initClickRegions(w, h);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Consuming the down event makes this view receive the matching ACTION_UP.
                return true;
            case MotionEvent.ACTION_UP:
                if (mListener != null || mOnRegionSelectListener != null) {
                    boolean isClickRegion = false;
                    for (T region : mClickRegions) {
                        // getX and getY are relative to this view, so regions must use view-local
                        // coordinates.
                        if (region.containsPoint(event.getX(), event.getY())) {
                            isClickRegion = true;
                            // The subclass updates its state before invalidate, so the redraw
                            // shows the selection before the listeners run.
                            prepareAfterRegionClick(region);
                            invalidate();
                            if (mListener != null)
                                mListener.onClick(region);
                            if (mOnRegionSelectListener != null)
                                mOnRegionSelectListener.onSelect(region);
                            break;
                        }
                    }
                    // Blank clicks go only to the click listener; the select listener is not told.
                    if (!isClickRegion && mListener != null) {
                        mListener.onClickBlank();
                    }
                }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Prepare for further operation after region is clicked
     *
     * @param region the region that is clicked
     */
    protected void prepareAfterRegionClick(T region) {

    }

    public void cancelSelect() {
        if (mOnRegionSelectListener != null) {
            mOnRegionSelectListener.onCancelSelect();
        }
        // The select listener hears about the cancel before the subclass resets its state, and the
        // redraw comes last.
        cancelSelectPrepare();
        invalidate();
    }

    /**
     * Prepare deal with the cancel select issue
     */
    protected void cancelSelectPrepare() {

    }

    public void setOnRegionClickListener(OnRegionClickListener<T> listener) {
        this.mListener = listener;
    }

    public interface OnRegionClickListener<T> {
        void onClick(T region);

        void onClickBlank();
    }

    public void setOnRegionSelectListener(OnRegionSelectListener<T> listener) {
        this.mOnRegionSelectListener = listener;
    }

    public interface OnRegionSelectListener<T> {
        void onSelect(T region);

        void onCancelSelect();
    }
}
