/*
 * A ScrollView that hides its vertical fading edge and scroll bar in every constructor and exposes
 * its protected vertical scroll range through getScrollHeight.
 */
package com.Fendavel.CustomClass.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ExtendScrollView extends ScrollView
{
	

	public ExtendScrollView(Context context)
	{
		super(context);
		this.setVerticalFadingEdgeEnabled(false);
		this.setVerticalScrollBarEnabled(false);
	}

	public ExtendScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.setVerticalFadingEdgeEnabled(false);
		this.setVerticalScrollBarEnabled(false);
	}

	public ExtendScrollView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.setVerticalFadingEdgeEnabled(false);
		this.setVerticalScrollBarEnabled(false);
	}

	/**
	 * Gives callers the full scrollable height, not just the visible part.
	 */
	public int getScrollHeight()
	{
		return computeVerticalScrollRange();
	}

	
}
