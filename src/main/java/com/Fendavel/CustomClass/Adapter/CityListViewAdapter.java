/*
 * Shows CityInfo entries as text rows in a list. When the type flag is false, it also marks rows
 * whose nFlag is 1 with a "最近查询" label and an accent colour. Rows reuse the recycled view when the
 * list passes one in.
 */
package com.Fendavel.CustomClass.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.Fendavel.Entity.CityInfo;

import java.util.List;

public class CityListViewAdapter extends ArrayAdapter<CityInfo> {
	private LayoutInflater mInflater;

	// 为false时显示“最近查询”标记
	private boolean m_bType = true;

	public CityListViewAdapter(Context context, List<CityInfo> listCitys) {
		super(context, 0, listCitys);

		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Only changes what getView does, so the new value shows on rows drawn after this call; rows
	 * already on screen keep their look until the list redraws them.
	 */
	public void SetTypy(boolean bType) {
		m_bType = bType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;

		// Inflates a new row only when the list has no recycled view to pass in; otherwise the
		// existing row's views are refilled below.
		if (view == null) {
			view = mInflater.inflate(2130903140, parent, false);
		}

		TextView tvText = (TextView) view.findViewById(2131493058);
		CityInfo info = getItem(position);

		if (m_bType == false) {

			TextView tvFlag = (TextView) view.findViewById(2131493060);
			// With nFlag 1 the label is shown and the text turns orange (0xFFD59029). Any other
			// value hides the label with GONE, so it takes no space, and restores dark grey
			// (0xFF343434).
			if (info.getnFlag() == 1) {
				tvFlag.setVisibility(View.VISIBLE);
				tvFlag.setText("最近查询");
				tvText.setTextColor(0xFFD59029);
			} else {
				tvFlag.setVisibility(View.GONE);
				tvText.setTextColor(0xFF343434);
			}
		}

		tvText.setText(info.getStrText());

		return view;

	}
}
