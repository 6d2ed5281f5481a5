/*
 * Vertical or horizontal LinearLayout that reports every size change to one optional listener
 * after the normal onSizeChanged handling.
 */
package com.Fendavel.UI.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ResizeLayout extends LinearLayout {
	/**
	 * Only one listener is kept; setOnResizeListener replaces it, and null stops the callbacks.
	 */
	private OnResizeListener mListener;

	public interface OnResizeListener {
		void onResize(int w, int h, int oldw, int oldh);
	}

	public ResizeLayout(Context context) {
		super(context);
	}

	public ResizeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (mListener != null) {
			mListener.onResize(w, h, oldw, oldh);
		}
	}

	public void setOnResizeListener(OnResizeListener l) {
		mListener = l;
	}
}
