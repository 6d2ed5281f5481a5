package com.Fendavel.CustomClass.Adapter;

import android.view.View;

/**
 * The delete button of a city row (its position in the tag): the city leaves the list.
 */
class DragPicListener implements View.OnClickListener {
	private final DragListAdapter adapter;

	DragPicListener(DragListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		adapter.remove(adapter.m_listInfo.get(position));
	}
}
