/*
 * Feeds a ListView with rows for SoftInfo items and reuses recycled row views through a
 * SoftViewHolder kept in each row's tag. For each row it sets the name, a trimmed description and
 * an icon from AsyncImageLoader, falling back to a default icon while the loader returns nothing.
 * It also makes the row's detail area clickable, with the item as that area's tag. Items are
 * replaced as a whole through setItems, after which the caller notifies the list.
 */
package com.nd.rj.common.recommend.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.nd.rj.common.LayoutIds;
import com.nd.rj.common.ResDrawable;
import com.nd.rj.common.recommend.AsyncImageLoader;
import com.nd.rj.common.recommend.model.SoftInfo;
import com.nd.rj.common.recommend.model.SoftViewHolder;

import java.util.ArrayList;

public class NdSoftListAdapter extends BaseAdapter {

	Context														mContext;	// 上下文
	ListView													listView;	// ListView对象
	private ArrayList<SoftInfo>				mItems;		// item数据
	private AsyncImageLoader					asyncImageLoader;
	/**
	 * A single listener is shared by every row; each row's detail layout carries its own SoftInfo
	 * tag.
	 */
	private View.OnClickListener			m_OnClickListener = new ItemClickListener(this);

	public NdSoftListAdapter(Context pContext, ListView listView) {
		this.mContext = pContext;
		this.listView = listView;
		this.mItems = new ArrayList<SoftInfo>();
		this.asyncImageLoader = new AsyncImageLoader(pContext);
	}
	
	@Override
	public int getCount() {
		return this.mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return this.mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SoftViewHolder viewHolder = null;
		
		// Only newly inflated rows build a holder; a recycled row already has its SoftViewHolder
		// in its tag, so the view lookups happen once per row view.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.mContext).inflate(LayoutIds.soft_list_item, null);
			viewHolder = new SoftViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SoftViewHolder) convertView.getTag();
		}

		SoftInfo softInfo = this.mItems.get(position);
		final Integer softId = softInfo.getSoftId();
		ImageView iconView = viewHolder.iconView();
		
		// The icon view is tagged with the id of the item it currently shows, which is the same id
		// handed to ImageLoadCallback.
		iconView.setTag(softId);

		// A non-null return is an image already available and is shown at once; null leaves the
		// default icon in place.
		Drawable cachedImage = this.asyncImageLoader
				.loadImage(softInfo, new ImageLoadCallback(this, softId));

		if (cachedImage == null) {
			iconView.setImageResource(ResDrawable.default_icon);
		} else {
			iconView.setImageDrawable(cachedImage);
		}

		// 绑定数据
		if (m_OnClickListener != null) {
			viewHolder.detailLayout().setOnClickListener(m_OnClickListener);
			viewHolder.detailLayout().setTag(softInfo);
		}

		viewHolder.titleView().setText(softInfo.getSoftName());
		
		String desc = softInfo.getDsescribe();
		
		desc = desc.replaceAll("(^[ |　]*|[ |　]*$)", "")
				.replaceAll("　", "");
		viewHolder.descView().setText(desc);

		return convertView;
	}

	/**
	 * @功能：设置数据
	 * @param items
	 *            数据集合
	 */
	public void setItems(ArrayList<SoftInfo> items) {
		// The items are copied into the adapter's own list, so later changes to the caller's list
		// do not reach it; the caller must call notifyDataSetChanged afterwards.
		this.mItems.clear();
		this.mItems.addAll(items);
	}
	
}
