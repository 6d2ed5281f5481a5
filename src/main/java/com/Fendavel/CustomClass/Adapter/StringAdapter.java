/*
 * Lists plain strings in the generic list row and gives each StringViewHolder the same
 * ItemClickListener; StringListDialog uses it to show text choices.
 */
package com.Fendavel.CustomClass.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.Fendavel.CustomClass.Item.holder.BaseViewHolder;
import com.Fendavel.CustomClass.Item.holder.ItemClickListener;
import com.Fendavel.CustomClass.Item.holder.StringViewHolder;
import com.Fendavel.UI.R;

public class StringAdapter extends BaseItemAdapter<String> {

	/**
	 * Set once in the constructor and handed to each new holder, so all rows report to it.
	 */
	private ItemClickListener listener;

	public StringAdapter(Context context, ItemClickListener listener) {
		super(context);
		
		this.listener = listener;
	}

	@Override
	protected BaseViewHolder<String> createViewHolder(Context context, ViewGroup parent) {
		return new StringViewHolder(LayoutInflater.from(context).inflate(R.layout.astro_item_recyclerview, parent, false), listener);
	}
}
