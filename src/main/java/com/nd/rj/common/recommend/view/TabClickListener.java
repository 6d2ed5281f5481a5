package com.nd.rj.common.recommend.view;

import android.graphics.Typeface;
import android.view.View;

/**
 * The two tabs: tab one (tag 0) shows the recommend list, tab two (tag 1) the other list; the chosen
 * tab's label is bold.
 */
class TabClickListener implements View.OnClickListener {

	private final RecommendSoftDemo demo;

	TabClickListener(RecommendSoftDemo demo) {
		this.demo = demo;
	}

	@Override
	public void onClick(View v) {
		boolean first = Integer.valueOf(0).equals(v.getTag(v.getId()));
		demo.recommendList.setVisibility(first ? View.VISIBLE : View.GONE);
		demo.otherList.setVisibility(first ? View.GONE : View.VISIBLE);
		demo.tabOneView.setTypeface(null, first ? Typeface.BOLD : Typeface.NORMAL);
		demo.tabTwoView.setTypeface(null, first ? Typeface.NORMAL : Typeface.BOLD);
	}
}
