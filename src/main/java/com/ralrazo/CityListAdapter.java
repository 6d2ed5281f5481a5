/*
 * Shows each city of the older place settings' list as a one-line text row, built by ArrayAdapter
 * and relabelled from the city record.
 */
package com.ralrazo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralrazo.CommData.RecordItem;

import java.util.List;

/** The rows of the older place settings' city list: each city's text. */
public class CityListAdapter extends ArrayAdapter<RecordItem> {

	public CityListAdapter(Context context, List<RecordItem> cities) {
		super(context, android.R.layout.simple_list_item_1, cities);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast holds because simple_list_item_1 is a single TextView; super reuses convertView
		// when given.
		TextView row = (TextView) super.getView(position, convertView, parent);
		// Replaces the toString text super set with the record's own text.
		row.setText(getItem(position).getText());
		return row;
	}
}
