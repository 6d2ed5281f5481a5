package com.Fendavel.UI;

import android.view.View;
import android.widget.AdapterView;

/** A tile of Function_door's grid: marks it selected and opens its function. */
class DoorItemClickListener implements AdapterView.OnItemClickListener {
	final Function_door activity;

	DoorItemClickListener(Function_door activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.adapter.changeSelection(position);
		activity.adapter.notifyDataSetChanged();
		Function_door.onFunctionClick(activity, activity.adapter.getTextId(position));
	}
}
