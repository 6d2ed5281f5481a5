package com.Fendavel.CustomClass.View;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * A guide page came in: its dot is lit, and the last page shows the start button.
 */
class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	private final GuidePageView guide;

	GuidePageChangeListener(GuidePageView guide) {
		this.guide = guide;
	}

	@Override
	public void onPageSelected(int position) {
		guide.mNowIndex = position;
		guide.mSlideBottomView.setSelection(position);
		if (position == guide.mLen - 1) {
			guide.btStart.setVisibility(View.VISIBLE);
			guide.btStart.startAnimation(guide.mAnimation);
		} else {
			guide.btStart.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
