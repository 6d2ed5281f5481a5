/*
 * Feeds the plate dialog's grid from the string array R.array.city, one centered text cell per
 * entry; the position doubles as item id, and getItem's string is what
 * ContactGridItemClickListener writes into the plate input.
 */
package com.Fendavel.UI;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** The provinces' plate letters Visitor_numbertest offers as the prefix of a car plate. */
class ContactGridAdapter extends BaseAdapter {
	final Visitor_numbertest activity;
	private final String[] prefixes;

	ContactGridAdapter(Visitor_numbertest activity) {
		this.activity = activity;
		prefixes = activity.getResources().getStringArray(R.array.city);
	}

	@Override
	public int getCount() {
		return prefixes.length;
	}

	@Override
	public Object getItem(int position) {
		return prefixes[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled TextView is reused; any other convertView, or none, gets a new one.
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
		view.setText(prefixes[position]);
		view.setGravity(Gravity.CENTER);
		view.setTextSize(20);
		view.setPadding(0, 12, 0, 12);
		return view;
	}
}
