package com.Fendavel.CustomClass.View;

import android.view.MotionEvent;
import android.view.View;

/**
 * A swipe on from the last guide page starts the app, as the start button does.
 */
class GuideTouchListener implements View.OnTouchListener {
	private final GuidePageView guide;

	GuideTouchListener(GuidePageView guide) {
		this.guide = guide;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			guide.startX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			// A swipe to the left of more than a quarter of the page on the last page.
			if (guide.mNowIndex == guide.mLen - 1 && guide.startX - event.getX() > v.getWidth() / 4
					&& guide.mStartClickListener != null) {
				guide.mStartClickListener.onClick(guide.btStart);
			}
			break;
		default:
			break;
		}
		return false;
	}
}
