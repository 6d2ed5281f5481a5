package com.Fendavel.UI;

import android.view.View;
import android.widget.AdapterView;

/** A tile of Function_fate's fortune grid: marks it selected and opens its function. */
class FateItemClickListener implements AdapterView.OnItemClickListener {
	final Function_fate activity;

	FateItemClickListener(Function_fate activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.adapter.changeSelection(position);
		activity.adapter.notifyDataSetChanged();
		Function_fate.onFunctionClick(activity, activity.adapter.getTextId(position));
	}
}
