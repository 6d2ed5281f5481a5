package com.nd.rj.common.suggest.view;

import android.widget.TextView;

/**
 * The two lines of a suggestion row, looked up once per row view.
 */
class SuggestViewHolder {

	TextView titleText;
	TextView detailText;

	SuggestViewHolder(SuggestListAdapter adapter) {
	}
}
