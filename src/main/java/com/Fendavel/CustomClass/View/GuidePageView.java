/*
 * Inflates a guide layout with a ViewPager of five image pages and a SlideBottomView of page dots,
 * and hands this view to the helper classes that serve as the pager's page-change and touch
 * listeners. mbIsGuiding starts true and becomes false when clearBitmap releases the adapter's
 * bitmaps, so hideGuide hides and clears the guide at most once. The start button's listener is
 * set on the button and also kept in mStartClickListener.
 */
package com.Fendavel.CustomClass.View;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.Fendavel.R;
import com.Fendavel.CustomClass.Adapter.GuidePagerAdapter;

public class GuidePageView extends RelativeLayout{
	
	Button btStart;
	Animation mAnimation;
	/**
	 * Page order; its length sets mLen and the number of dots.
	 */
	private final int[] mPics = { 
			R.drawable.guide_leo,
			R.drawable.guide_scorpio,
			R.drawable.guide_aries,
			R.drawable.guide_sagittarius,
			R.drawable.guide_pisces};
	private ViewPager vpGuide;
	private GuidePagerAdapter mAdapter;
	SlideBottomView mSlideBottomView;
	/**
	 * mNowIndex is the current page, starting at 0; mLen is the page count.
	 */
	int mNowIndex = 0;
	int mLen;
	private boolean mbIsGuiding = true;
	
	float startX;
	OnTouchListener onTouchListener = new GuideTouchListener(this);
	
	public GuidePageView(Context context){
		super(context);
		initView(context);
	}
	public GuidePageView(Context context, AttributeSet attrs){
		super(context, attrs);
		initView(context);
	}

	/**
	 * btStart is looked up here, so setOnStartClickListener works only after construction has run
	 * this.
	 */
	private void initView(Context context){
		LayoutInflater.from(context).inflate(R.layout.vw_guide, this, true);
		vpGuide = (ViewPager) findViewById(R.id.routewidget_ViewPager);
		mSlideBottomView = (SlideBottomView) findViewById(R.id.routeWidget_bottomPoint_IBRW);
		mLen = mPics.length;
		mSlideBottomView.setMaxPoint(mLen);
		mSlideBottomView.setSelection(0);
		mAdapter = new GuidePagerAdapter(context, mPics);
		vpGuide.setAdapter(mAdapter);
		vpGuide.setOnPageChangeListener(pageChangeListener);
		mAnimation = AnimationUtils.loadAnimation(context, R.anim.guide_button_click);
		btStart = (Button)findViewById(R.id.btStart);
		vpGuide.setOnTouchListener(onTouchListener);
	}

	public void clearBitmap(){
		mbIsGuiding = false; 
		mAdapter.recycleBitmaps();
	}
	
	public boolean isGuiding(){
		return mbIsGuiding;
	}
	
	View.OnClickListener mStartClickListener;
	
	public void setOnStartClickListener(OnClickListener l) {
		mStartClickListener = l;
		btStart.setOnClickListener(l);
	}
	private ViewPager.OnPageChangeListener pageChangeListener = new GuidePageChangeListener(this);

	/** The start button (and a swipe on from the last page) runs l. */
	public void setGuideClickListener(OnClickListener l) {
		setOnStartClickListener(l);
	}

	/** Hides the guide if it is still showing; true when it was. */
	public boolean hideGuide() {
		// Returns false and changes nothing when the guide is already cleared or not visible.
		if (!mbIsGuiding || getVisibility() != VISIBLE) {
			return false;
		}
		setVisibility(GONE);
		clearBitmap();
		return true;
	}
	
}
