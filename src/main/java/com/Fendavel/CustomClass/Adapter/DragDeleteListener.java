package com.Fendavel.CustomClass.Adapter;

import android.view.View;
import android.widget.CheckBox;

/**
 * The delete toggle of a city row (its position in the tag): the row shows its delete button
 * instead of the drag handle while checked.
 */
class DragDeleteListener implements View.OnClickListener {
	private final DragListAdapter adapter;

	DragDeleteListener(DragListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		adapter.m_listInfo.get(position).setnDragOrDelete(((CheckBox) v).isChecked());
		adapter.notifyDataSetChanged();
	}
}
