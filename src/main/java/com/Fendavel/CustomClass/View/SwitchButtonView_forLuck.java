/*
 * A three-way selector made of today, this month and this year text buttons inflated from a
 * layout. Each click handler first resets all three buttons through iniTextViewBackground, then
 * styles the pressed one as selected. It also makes that button unclickable so a repeat click does
 * nothing, clears both dividers and reports a code to the listener. The listener must be set
 * before the first click, since the handlers call it without a null check.
 */
package com.Fendavel.CustomClass.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Fendavel.R;

public class SwitchButtonView_forLuck extends LinearLayout
{
	/**
	 * Receives 2 for today, 0 for this month and 1 for this year.
	 */
	OnStateChangedListener mStateChangedListener;

	TextView btToday = null;
	TextView btThisMonth = null;
	TextView btThisYear = null;
	
	TextView tvDividerLeft;
	TextView tvDividerRight;
	
	private OnClickListener clickToday = new OnClickListener()
	{
		
		@Override
		public void onClick(View v)
		{
			iniTextViewBackground();
			// Each button uses its own selected drawable: left for today, center for month and
			// right for year.
			btToday.setBackgroundResource(R.drawable.switch_left_v);
			btToday.setTextColor(getResources().getColor(R.color.yellow));
			btToday.setClickable(false);
			// Dividers are cleared on every selection, and nothing in this class restores them.
			tvDividerLeft.setBackgroundColor(0);
			tvDividerRight.setBackgroundColor(0);
			mStateChangedListener.onStateChangedListener(2);
		}
	};
	private OnClickListener clickMonth = new OnClickListener()
	{
		
		
		@Override
		public void onClick(View v)
		{
			iniTextViewBackground();
			btThisMonth.setBackgroundResource(R.drawable.switch_center_v);
			btThisMonth.setTextColor(getResources().getColor(R.color.yellow));
			btThisMonth.setClickable(false);
			tvDividerLeft.setBackgroundColor(0);
			tvDividerRight.setBackgroundColor(0);
			mStateChangedListener.onStateChangedListener(0);
		}
	};
	private OnClickListener clickYear = new OnClickListener()
	{
		
		@Override
		public void onClick(View v)
		{
			iniTextViewBackground();
			btThisYear.setBackgroundResource(R.drawable.switch_right_v);
			btThisYear.setTextColor(getResources().getColor(R.color.yellow));
			btThisYear.setClickable(false);
			tvDividerLeft.setBackgroundColor(0);
			tvDividerRight.setBackgroundColor(0);
			mStateChangedListener.onStateChangedListener(1);
		}
	};

	public SwitchButtonView_forLuck(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView(context);
	}
	public SwitchButtonView_forLuck(Context context)
	{
		super(context);
		initView(context);
	}
	/**
	 * Returns all three buttons to the unselected look and makes them clickable again. Both the
	 * background color and the drawable are cleared, so no earlier selection drawable remains.
	 */
	final void iniTextViewBackground()
	{
		btThisMonth.setBackgroundColor(0);
		btThisMonth.setBackgroundDrawable(null);
		btThisMonth.setTextColor(0xfff0c088);
		
		btThisYear.setBackgroundColor(0);
		btThisYear.setBackgroundDrawable(null);
		btThisYear.setTextColor(0xfff0c088);
		
		btToday.setBackgroundColor(0);
		btToday.setBackgroundDrawable(null);
		btToday.setTextColor(0xfff0c088);
		
		btToday.setClickable(true);
		btThisMonth.setClickable(true);
		btThisYear.setClickable(true);
	}
	
	/**
	 * The divider views are looked up after the handlers are attached; this works because the
	 * handlers only touch them on a click.
	 */
	private void initView(Context context)
	{
		LayoutInflater.from(context).inflate(2130903097, this, true);
		btToday = (TextView) findViewById(R.id.bt_today);
		btThisMonth = (TextView) findViewById(R.id.bt_this_month);
		btThisYear = (TextView) findViewById(R.id.bt_this_year);
	
		btToday.setOnClickListener(clickToday);
		btThisMonth.setOnClickListener(clickMonth);
		btThisYear.setOnClickListener(clickYear);
		tvDividerLeft = (TextView) findViewById(R.id.divider_left);
		tvDividerRight = (TextView) findViewById(R.id.divider_right);
	}
	
	public void setOnStateChangedListener(OnStateChangedListener listener)
	{
		mStateChangedListener = listener;
	}
}
