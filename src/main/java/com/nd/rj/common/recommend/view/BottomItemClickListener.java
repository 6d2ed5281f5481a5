package com.nd.rj.common.recommend.view;

/**
 * A tap on an entry of the other list opens its detail screen (as in the recommend list).
 */
class BottomItemClickListener extends TopItemClickListener {

	BottomItemClickListener(RecommendSoftDemo demo) {
		super(demo);
	}
}
