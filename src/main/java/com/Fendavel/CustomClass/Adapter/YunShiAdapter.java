/*
 * RecyclerView adapter for LjjSxYunShiInfo.YunShiItem rows that, unlike the BaseItemAdapter
 * family, chooses between two kinds of holder. getItemViewType gives type 1 to position 1 only.
 * onCreateViewHolder passes that type to createHolder, which builds a poetry holder for type 1 and
 * a simple holder for any other type. onBindViewHolder then binds the item at the position, and
 * setItems replaces the owned list and redraws.
 */
package com.Fendavel.CustomClass.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.Fendavel.CustomClass.Item.holder.BaseViewHolder;
import com.Fendavel.CustomClass.Item.yunshi.YunShiPoetryViewHolder;
import com.Fendavel.CustomClass.Item.yunshi.YunShiSimpleViewHolder;
import com.Fendavel.Entity.LjjSxYunShiInfo;
import com.Fendavel.UI.R;

import java.util.ArrayList;
import java.util.List;

public class YunShiAdapter extends RecyclerView.Adapter {

	private final List<LjjSxYunShiInfo.YunShiItem> items = new ArrayList<>();

	public BaseViewHolder<LjjSxYunShiInfo.YunShiItem> createHolder(ViewGroup parent, int type) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		
		// Type 1 comes only from getItemViewType for position 1; every other type, including the
		// default 0, falls through to the simple row.
		if (type == 1) {
			return new YunShiPoetryViewHolder(inflater.inflate(R.layout.astro_shengxiao_result_item_yunchen, parent, false));
		}
		
		return new YunShiSimpleViewHolder(inflater.inflate(R.layout.astro_shengxiao_result_item, parent, false));
	}

	public void bindHolder(BaseViewHolder<LjjSxYunShiInfo.YunShiItem> holder, int position) {
		holder.bind(items.get(position));
	}

	public void setItems(List<LjjSxYunShiInfo.YunShiItem> items) {
		this.items.clear();
		this.items.addAll(items);

		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Example: with three items, positions 0 and 2 get the default type 0 and the simple
		// layout, while position 1 gets type 1 and the poetry layout.
		if (position == 1) {
			return 1;
		}
		return super.getItemViewType(position);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because createHolder only returns BaseViewHolder instances.
		bindHolder((BaseViewHolder<LjjSxYunShiInfo.YunShiItem>) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}
}
