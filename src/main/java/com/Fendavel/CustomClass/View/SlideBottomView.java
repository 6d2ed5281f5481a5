/*
 * Shows a row of indicator images from an inflated layout and highlights one of them at a time;
 * each child of the inner row is cast to ImageView.
 */
package com.Fendavel.CustomClass.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.Fendavel.R;

public class SlideBottomView extends LinearLayout
{
	private LinearLayout llBottom;
	/**
	 * -1 means nothing is highlighted yet, so setSelection has no previous image to reset.
	 */
	private int mLastSelect = -1;
	private int mSelectDrawable;
	private int mNormalDrawable;
	
	public SlideBottomView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mSelectDrawable = 2130837533;
		mNormalDrawable = 2130837532;
		LayoutInflater.from(context).inflate(2130903147, this, true);
		llBottom = (LinearLayout) findViewById(R.id.linearLayout1);
	}
	
	public SlideBottomView(Context context)
	{
		super(context);
		mSelectDrawable = 2130837533;
		mNormalDrawable = 2130837532;
		LayoutInflater.from(context).inflate(2130903147, this, true);
		llBottom = (LinearLayout) findViewById(R.id.linearLayout1);
	}
	
	/**
	 * Marks the index as selected without clearing the old one; setSelection does that first.
	 */
	private void select(int index)
	{
		ImageView iv = (ImageView) llBottom.getChildAt(index);
		iv.setImageResource(mSelectDrawable);
		mLastSelect = index;
	}
	
	/**
	 * Only hides children from index count onward and never makes any visible again, so a later
	 * call with a larger count leaves them hidden.
	 */
	public void setMaxPoint(int count)
	{
		int old = llBottom.getChildCount();
		if(count < old)
		{
			for(int i = count; i < old; i ++)
			{
				llBottom.getChildAt(i).setVisibility(View.GONE);
			}
		}
	}
	
	public void setSelection(int index)
	{
		if(mLastSelect != -1)
		{
			ImageView iv = (ImageView) llBottom.getChildAt(mLastSelect);
			iv.setImageResource(mNormalDrawable);
		}
		select(index);
	}
	
	/**
	 * Affects only later selections; images already shown keep their drawable until the next
	 * setSelection.
	 */
	public void setSelectionDrawble(int sel, int normal)
	{
		mSelectDrawable = sel;
		mNormalDrawable = normal;
	}
}
