package com.Fendavel.UI;

import android.view.View;
import android.widget.AdapterView;

/** A tile of Function_fate's second grid (the door functions): marks it selected and opens it. */
class FateDoorItemClickListener implements AdapterView.OnItemClickListener {
	final Function_fate activity;

	FateDoorItemClickListener(Function_fate activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.doorAdapter.changeSelection(position);
		activity.doorAdapter.notifyDataSetChanged();
		Function_fate.onFunctionClick(activity, activity.doorAdapter.getTextId(position));
	}
}
