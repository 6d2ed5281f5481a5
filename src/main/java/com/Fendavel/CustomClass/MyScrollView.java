/*
 * A ScrollView that snaps its scroll offset to multiples of a fixed page height and reports which
 * page is showing. onTouchEvent marks the view busy on ACTION_DOWN and idle on ACTION_UP, then
 * invalidates. computeScroll runs during scrolling and rounds the offset to the nearest page
 * boundary once it has stopped changing while idle. It then derives the page index and calls
 * pageListener.onPageChanged only when that index differs from the last one reported. scrollToPage
 * jumps straight to a page and flags the resulting callback as not animated.
 */
package com.Fendavel.CustomClass;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.Fendavel.ComFun.OtherHelp;

public class MyScrollView extends ScrollView
{
	private float itemHeightUnused = 28;
	private int pageHeight = 38;// 分页的高度
	private int currentPage = 1;// 当前页
	/**
	 * Starts at -1 so that the first page reached, including page 0, always differs and gets
	 * reported.
	 */
	private int lastPage = -1;// 上次的页码
	private int currentScrollY;// 滚动停留的时候y的值
	private boolean isIdle = true;// 用于判断是否停下的标志位
	private boolean isAnimating = true;

	public MyScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		pageHeight = OtherHelp.dipToPx(context, 38.0F);
	}

	public MyScrollView(Context context, AttributeSet attrs, int val)
	{
		super(context, attrs, val);
		pageHeight = OtherHelp.dipToPx(context, 38.0F);
	}

	// 滚动监听
	ScrollListener pageListener = null;

	/**
	 * 定位到页码
	 */
	public final void scrollToPage(int page)
	{
		scrollTo(0, page * pageHeight);
		// isAnimating is false only during this synchronous computeScroll call, so a page change
		// caused by scrollToPage is reported with false.
		isAnimating = false;
		computeScroll();
		isAnimating = true;
	}

	@Override
	public void computeScroll()
	{
		try
		{
			super.computeScroll();
			// Snapping happens only when the offset equals the value stored on the previous pass
			// and no finger is down, meaning a fling or drag has settled.
			if (currentScrollY == getScrollY() && isIdle)
			{
				currentScrollY = getScrollY();
				// 停下的时候（手放开的时候）
				int toY = currentScrollY % pageHeight;
				if (toY != 0)
				{
					if (toY > pageHeight / 2)
					{
						scrollTo(0, currentScrollY - toY + pageHeight);
						currentScrollY = currentScrollY - toY + pageHeight;
					}
					else
					{
						scrollTo(0, currentScrollY - toY);
						currentScrollY = currentScrollY - toY;
					}
				}
			}
			else
				currentScrollY = getScrollY();
			// 求页码
			if (currentScrollY % pageHeight == 0)
			{
				currentPage = currentScrollY / pageHeight;
				// 回调
				if (pageListener != null && lastPage != currentPage)
				{
					lastPage = currentPage;
					pageListener.onPageChanged(currentPage, this, isAnimating);
				}
			}
		}
		catch (Exception e)
		{
			Log.d("debug", e.getMessage() + "," + e.getCause());
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		super.onTouchEvent(ev);
		switch (ev.getAction())
		{
			case MotionEvent.ACTION_UP:
				isIdle = true;
				Log.v("scroller", "ACTION_UP");
				this.postInvalidate();
				break;
			case MotionEvent.ACTION_MOVE:
				Log.v("scroller", "ACTION_MOVE");
				break;
			case MotionEvent.ACTION_DOWN:
				Log.v("scroller", "ACTION_DOWN");
				isIdle = false;
				break;
		}
		// Always consumes the event, even when super did not.
		return true;
	}
}
