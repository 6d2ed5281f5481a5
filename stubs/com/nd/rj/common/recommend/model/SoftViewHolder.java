/*
 * Stand-in for the rj common SDK's list-row holder (com.nd.rj.common.recommend.model.SoftViewHolder),
 * which can't be had: the views of one row of the recommend list (layout LayoutIds.soft_list_item),
 * looked up once.
 */
package com.nd.rj.common.recommend.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.rj.common.ResId;

public class SoftViewHolder {

	private final ImageView mIcon;
	private final View mDetailLayout;
	private final TextView mTitle;
	private final TextView mDesc;

	public SoftViewHolder(View row) {
		mIcon = (ImageView) row.findViewById(ResId.soft_item_icon);
		mDetailLayout = row.findViewById(ResId.soft_item_layout);
		mTitle = (TextView) row.findViewById(ResId.soft_item_title);
		mDesc = (TextView) row.findViewById(ResId.soft_item_desc);
	}

	public ImageView iconView() {
		return mIcon;
	}

	public View detailLayout() {
		return mDetailLayout;
	}

	public TextView titleView() {
		return mTitle;
	}

	public TextView descView() {
		return mDesc;
	}
}
