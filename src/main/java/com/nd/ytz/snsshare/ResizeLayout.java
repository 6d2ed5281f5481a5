/*
 * LinearLayout that reports each size change to one optional listener after the normal handling
 * runs.
 */
package com.nd.ytz.snsshare;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 
 * 自定义可响应size变化的LinearLayout容器<br>
 *
 */
public class ResizeLayout extends LinearLayout {
    /** size变化监听 */
    private OnResizeListener mListener;

    public ResizeLayout(Context context) {
        super(context);
    }

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The superclass runs first, so the layout's own state is updated before the listener sees
        // the new size.
        super.onSizeChanged(w, h, oldw, oldh);

        if (mListener != null)
            mListener.OnResize(w, h, oldw, oldh);
    }

    /**
     * Holds a single listener; setting a new one replaces the previous one, and null turns
     * reporting off.
     */
    public void setOnResizeListener(OnResizeListener l) {
        mListener = l;
    }

    /**
     * 
     * @ClassName: OnResizeListener 定义onSizeChanged的监听
     * 
     */
    public interface OnResizeListener {
        /**
         * Receives the new width and height followed by the old ones, in pixels.
         */
        public void OnResize(int w, int h, int oldw, int oldh);
    }
}
