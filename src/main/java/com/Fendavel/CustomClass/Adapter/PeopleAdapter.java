/*
 * Lists PeopleInfo rows and forwards taps to a caller-supplied ItemClickListener through each
 * PeopleViewHolder; PeopleListDialog builds a new one on each showItems call.
 */
package com.Fendavel.CustomClass.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.Fendavel.CustomClass.Item.holder.BaseViewHolder;
import com.Fendavel.CustomClass.Item.holder.ItemClickListener;
import com.Fendavel.CustomClass.Item.holder.PeopleViewHolder;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.UI.R;

public class PeopleAdapter extends BaseItemAdapter<PeopleInfo> {

	/**
	 * Passed unchanged to every holder this adapter creates, so one listener serves all rows.
	 */
	private ItemClickListener listener;

	public PeopleAdapter(Context context, ItemClickListener listener) {
		super(context);
		
		this.listener = listener;
	}

	@Override
	protected BaseViewHolder<PeopleInfo> createViewHolder(Context context, ViewGroup parent) {
		return new PeopleViewHolder(LayoutInflater.from(context).inflate(R.layout.astro_item_recyclerview, parent, false), listener);
	}

}
