/*
 * Lists YiJiSearchInfo results, each inflated from the huangli result layout and bound by a
 * HuangliViewHolder that also receives the adapter's context.
 */
package com.Fendavel.CustomClass.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.Fendavel.CustomClass.Item.holder.BaseViewHolder;
import com.Fendavel.CustomClass.Item.holder.HuangliViewHolder;
import com.Fendavel.Entity.YiJiSearchInfo;
import com.Fendavel.UI.R;

public class HuangliAdapter extends BaseItemAdapter<YiJiSearchInfo> {

	public HuangliAdapter(Context context) {
		super(context);
	}

	@Override
	protected BaseViewHolder<YiJiSearchInfo> createViewHolder(Context context, ViewGroup parent) {
		// The stored context is used both to inflate the row and to build the holder; the row is
		// left unattached for RecyclerView to add.
		return new HuangliViewHolder(context, LayoutInflater.from(context).inflate(R.layout.astro_item_huangli_result, parent, false));
	}
}
