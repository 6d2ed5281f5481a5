/*
 * Backs an editable city list in which each row shows either a drag handle or a delete icon, and
 * may also show a GPS toggle. getView reads the per-row drag/delete and GPS state from the
 * CityInfo at that position, then sets each control to match. Each clickable control carries its
 * row position as a tag, and each gets a new listener built with this adapter, so a click can be
 * traced back to the list entry. Rows with nFlag 1 swap the drag/delete checkbox for a GPS marker
 * and the GPS checkbox.
 */
package com.Fendavel.CustomClass.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.Fendavel.Entity.CityInfo;

import java.util.List;

public class DragListAdapter extends ArrayAdapter<CityInfo> {

	Context context;
	List<CityInfo> m_listInfo = null;
	private LayoutInflater mInflater;

	public DragListAdapter(Context context, List<CityInfo> listCitys) {
		super(context, 0, listCitys);
		this.context = context;
		this.m_listInfo = listCitys;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Writes one verbose log line per row bind, so scrolling a long list logs every position
		// drawn.
		Log.v("scroller", Integer.toString(position));
		View view = convertView;

		if (view == null) {
			view = mInflater.inflate(2130903056, parent, false);

		}

		TextView tvText = (TextView) view.findViewById(2131492976);
		ImageView ivDrag = (ImageView) view.findViewById(2131492977);
		ImageView ivDelete = (ImageView) view.findViewById(2131492978);

		ImageView ivGpsFlag = (ImageView) view.findViewById(2131492974);

		CheckBox ivGPSBtn = (CheckBox) view.findViewById(2131492979);
		CheckBox ivDragDelete = (CheckBox) view
				.findViewById(2131492975);

		CityInfo cityInfoBase = m_listInfo.get(position);
		// 根据模型 设置当前控件状态
		ivDragDelete.setChecked(cityInfoBase.isnDragOrDelete());
		// The row state decides which one icon shows: true shows the delete icon and hides the
		// drag handle, false does the reverse. The checkbox above is set to the same value, so it
		// and the icons always agree after a bind.
		if (cityInfoBase.isnDragOrDelete()) {
			ivDelete.setVisibility(View.VISIBLE);
			ivDrag.setVisibility(View.GONE);
		} else {
			ivDelete.setVisibility(View.GONE);
			ivDrag.setVisibility(View.VISIBLE);
		}

		ivGPSBtn.setChecked(cityInfoBase.isnOpenGps());

		// setLinsener
		ivDragDelete.setTag(position);
		ivDragDelete.setOnClickListener(new DragDeleteListener(this));

		ivGPSBtn.setTag(position);
		ivGPSBtn.setOnClickListener(new DragGpsListener(this));

		ivDelete.setTag(position);
		ivDelete.setOnClickListener(new DragPicListener(this));

		CityInfo info = getItem(position);

		// An nFlag of 1 marks the GPS row. That row gets the GPS marker and toggle instead of the
		// drag/delete checkbox, and every other row gets the reverse.
		if (info.getnFlag() == 1) {
			ivGpsFlag.setVisibility(View.VISIBLE);
			ivGPSBtn.setVisibility(View.VISIBLE);
			ivDragDelete.setVisibility(View.GONE);
		} else {
			ivGpsFlag.setVisibility(View.GONE);
			ivGPSBtn.setVisibility(View.GONE);
			ivDragDelete.setVisibility(View.VISIBLE);
		}
		tvText.setText(info.getStrText());
		return view;
	}

}
