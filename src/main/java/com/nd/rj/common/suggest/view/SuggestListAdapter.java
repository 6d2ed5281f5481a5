/*
 * Adapts a list of SuggestInfo entries to two-line rows, each showing a primary and a secondary
 * text. Each line is the name, followed by the tag in brackets when the tag is not empty. Row
 * views are recycled through a SuggestViewHolder kept in the row tag.
 */
package com.nd.rj.common.suggest.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nd.rj.common.LayoutIds;
import com.nd.rj.common.ResId;
import com.nd.rj.common.suggest.model.SuggestInfo;

import java.util.AbstractList;
import java.util.ArrayList;

public class SuggestListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<SuggestInfo> mSuggestInfos;

	public SuggestListAdapter(Context context, AbstractList<SuggestInfo> objects) {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The cast means callers must pass an ArrayList, and the list is kept by reference, not
		// copied, so entries the caller adds later appear once the adapter is notified.
		mSuggestInfos = (ArrayList<SuggestInfo>) objects;

	}

	@Override
	public int getCount() {
		return mSuggestInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SuggestViewHolder holder;
		if (convertView == null) {
			// Inflating against the parent without attaching lets the row take the parent's layout
			// parameters while ListView adds the row itself.
			convertView = mInflater.inflate(
					LayoutIds.suggest_list_item, parent, false);
			holder = new SuggestViewHolder(this);
			holder.titleText = (TextView) convertView
					.findViewById(ResId.suggest_title);
			holder.detailText = (TextView) convertView
					.findViewById(ResId.suggest_detail);
			convertView.setTag(holder);
		} else {
			holder = (SuggestViewHolder) convertView.getTag();
		}
		SuggestInfo suggestInfo = mSuggestInfos.get(position);
		String primaryTag = suggestInfo.getPrimaryTag();
		// A name "Alpha" with tag "new" becomes "Alpha [new]", and with an empty tag it stays
		// "Alpha"; tags must not be null since length() is called on them.
		String primaryName = primaryTag.length() > 0 ? suggestInfo
				.getPrimaryName() + " [" + primaryTag + "]" : suggestInfo
				.getPrimaryName();
		holder.titleText.setText(primaryName);
		String secondaryTag = suggestInfo.getSecondaryTag();
		String secondaryName = secondaryTag.length() > 0 ? suggestInfo
				.getSecondaryName() + " [" + secondaryTag + "]" : suggestInfo
				.getSecondaryName();
		holder.detailText.setText(secondaryName);
		return convertView;
	}
}
