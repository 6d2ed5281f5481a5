package com.nd.rj.common.recommend.view;

import android.view.View;
import android.widget.AdapterView;

import com.nd.rj.common.recommend.model.SoftInfo;

/**
 * A tap on an entry of the other list opens its detail screen.
 */
class BottomItemClickListener implements AdapterView.OnItemClickListener {

	private final RecommendSoftDemo demo;

	BottomItemClickListener(RecommendSoftDemo demo) {
		this.demo = demo;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		demo.startActivity(ItemClickListener.detailIntent(demo, (SoftInfo) demo.otherAdapter.getItem(position)));
	}
}
