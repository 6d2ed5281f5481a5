package com.Fendavel.UI;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** The provinces' plate letters Visitor_numbertest offers as the prefix of a car plate. */
class ContactGridAdapter extends BaseAdapter {
	static final String[] PREFIXES = { "京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘", "皖", "鲁",
			"新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕", "吉", "闽", "贵", "粤", "青", "藏", "川", "宁",
			"琼" };

	final Visitor_numbertest activity;

	ContactGridAdapter(Visitor_numbertest activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return PREFIXES.length;
	}

	@Override
	public Object getItem(int position) {
		return PREFIXES[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
		view.setText(PREFIXES[position]);
		view.setGravity(Gravity.CENTER);
		view.setTextSize(20);
		view.setPadding(0, 12, 0, 12);
		return view;
	}
}
