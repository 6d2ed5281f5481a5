/*
 * Shows a list of PeopleInfo records as rows: the base adapter asks for a holder, and each one is
 * built from the astro_item_recyclerview layout with this adapter's context and item list.
 */
package com.Fendavel.UI.hostManage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.Fendavel.CustomClass.Adapter.BaseItemAdapter;
import com.Fendavel.CustomClass.Item.holder.BaseViewHolder;
import com.Fendavel.CustomClass.Item.holder.ManagePeopleViewHolder;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.UI.R;

public class PeopleInfoAdapter extends BaseItemAdapter<PeopleInfo> {
	public PeopleInfoAdapter(Context context) {
		super(context);
	}

	@Override
	protected BaseViewHolder<PeopleInfo> createViewHolder(Context context, ViewGroup parent) {
		// Uses the stored context rather than the parameter; inflating with attachToRoot false
		// leaves attaching the row to the list.
		return new ManagePeopleViewHolder(this.context, this.items, LayoutInflater.from(this.context).inflate(R.layout.astro_item_recyclerview, parent, false));
	}
}
