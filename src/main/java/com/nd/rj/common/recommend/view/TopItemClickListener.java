package com.nd.rj.common.recommend.view;

import android.view.View;
import android.widget.AdapterView;

import com.nd.rj.common.recommend.model.SoftInfo;

/**
 * A tap on an entry of the recommend list (or, as BottomItemClickListener, of the other list) opens
 * its detail screen.
 */
class TopItemClickListener implements AdapterView.OnItemClickListener {

	private final RecommendSoftDemo demo;

	TopItemClickListener(RecommendSoftDemo demo) {
		this.demo = demo;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		demo.startActivity(ItemClickListener.detailIntent(demo, (SoftInfo) parent.getItemAtPosition(position)));
	}
}
