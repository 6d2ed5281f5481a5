package com.Fendavel.CustomClass.Adapter;

import android.view.View;
import android.widget.CheckBox;

/**
 * The locating switch of the located city's row (its position in the tag).
 */
class DragGpsListener implements View.OnClickListener {
	private final DragListAdapter adapter;

	DragGpsListener(DragListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		adapter.m_listInfo.get(position).setnOpenGps(((CheckBox) v).isChecked());
		adapter.notifyDataSetChanged();
	}
}
