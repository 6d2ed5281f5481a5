package com.nd.rj.common.suggest.view;

import android.widget.TextView;

/**
 * The two lines of a suggestion row, looked up once per row view.
 */
class SuggestViewHolder {

	final SuggestListAdapter adapter;
	TextView titleText;
	TextView detailText;

	SuggestViewHolder(SuggestListAdapter adapter) {
		this.adapter = adapter;
	}
}
