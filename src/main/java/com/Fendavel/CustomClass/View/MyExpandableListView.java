/*
 * ExpandableListView that asks for more data when the user drags upward while the last item is
 * visible. dispatchTouchEvent records the touch-down and latest Y positions, and onScroll checks
 * them through canLoadMore. When the check passes, onScroll marks the list as loading and calls
 * the OnLoadMoreListener. The caller must call setLoading(false) once the load finishes, or no
 * further load is requested.
 */
package com.Fendavel.CustomClass.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.Fendavel.UI.pay.consumelog.ConsumeLogAdapter;
import com.nd.sdp.imapp.fix.Hack;

public class MyExpandableListView extends ExpandableListView implements
        AbsListView.OnScrollListener {

    private float mLastY;
    private float mPreY;

    private boolean isLoading;

    private OnLoadMoreListener mListener;

    private ExpandableListAdapter mAdapter;

    //触摸误差
    private final int mScaledTouchSlop;

    public MyExpandableListView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public MyExpandableListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // System distance a touch must travel before it counts as a drag.
        mScaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // The list registers itself, so a scroll listener set later by a caller replaces this one
        // and stops load-more.
        setOnScrollListener(this);
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        this.mListener = listener;
    }

    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    // 上滑超过误差且已到最后一项且未在加载中
    private boolean canLoadMore() {
        boolean condition;
        // mPreY comes from ACTION_DOWN and mLastY from ACTION_MOVE or ACTION_UP. A down at 800 and
        // an up at 760 gives 40, which counts when the slop is 16 or less.
        condition = (mPreY - mLastY >= mScaledTouchSlop)
                && (getCount() - 1 == getLastVisiblePosition());
        // isLoading blocks repeat calls while a load is running, since onScroll fires many times
        // during one gesture.
        return condition && !isLoading;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPreY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                mLastY = ev.getY();
                break;
        }
        // The coordinates are only recorded; the event still goes through normal dispatch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (canLoadMore() && mListener != null) {
            setLoading(true);
            mListener.onLoadMore();
        }
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        // Kept so getConsumeAdapter can return it.
        this.mAdapter = adapter;
        super.setAdapter(adapter);
    }

    public ConsumeLogAdapter getConsumeAdapter() {
        // Throws ClassCastException unless the adapter that was set is a ConsumeLogAdapter;
        // returns null if none was set.
        return (ConsumeLogAdapter) mAdapter;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
