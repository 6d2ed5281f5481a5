/*
 * A LinearLayout that passes each size change on to one registered listener, giving only the new
 * and old heights, after the framework's own size handling has run.
 */
package com.nd.rj.common.microblogging;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ResizeLayout extends LinearLayout {

	/**
	 * Holds at most one listener; a later setOnResizeListener call replaces it, and null stops the
	 * callbacks.
	 */
	private ResizeListener mListener;

	public ResizeLayout(Context context) {
		super(context);
	}

	public ResizeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 当layout的大小发生改变时调用
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (mListener != null) {
			mListener.onResize(h, oldh);
		}
	}

	/**
	 * 设置回调接口
	 */
	public void setOnResizeListener(ResizeListener l) {
		mListener = l;
	}

	/**
	 * 大小变化的回调：新高度和原高度
	 */
	public interface ResizeListener {
		void onResize(int h, int oldh);
	}

}
