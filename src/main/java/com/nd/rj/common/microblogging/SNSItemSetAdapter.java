/*
 * A list adapter with one row per site from SiteRegistry. Each row shows an icon and name, plus
 * either the bound user name or not-bound text. The constructor loads the sites and reads each
 * one's associated flag from AccountStore. ReshData can be called again to reread the flags, and
 * SetOpt switches delete mode. The adapter never notifies its list itself, so callers must call
 * notifyDataSetChanged for rows to redraw after either change.
 */
package com.nd.rj.common.microblogging;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.nd.rj.common.CommonCodes;
import com.nd.rj.common.LayoutIds;
import com.nd.rj.common.ResDrawable;
import com.nd.rj.common.ResId;
import com.nd.rj.common.microblogging.data.AccountStore;

import java.util.ArrayList;

/**
 * 微博平台设置对应的适配器类
 */

public class SNSItemSetAdapter extends BaseAdapter {
	ArrayList<Object> mItems = new ArrayList<Object>();
	// 操作类型。非0时已绑定的项显示删除按钮
	private int m_nOperationType = 0;
	Context m_ctx = null;
	AccountStore set;
	private final LayoutInflater mInflater;
	/**
	 * The icon edge length in pixels for 35dp, computed once in the constructor and used for every
	 * row icon.
	 */
	private int iSize = 0;

	/**
	 * Rounds dp to the nearest pixel. At density 2, 35dp gives 35*2+0.5 = 70.5, which becomes 70.
	 */
	private int dip2px(Context context,float fdip)
	{
	   float scale=context.getResources().getDisplayMetrics().density;
	   return (int)(fdip*scale+0.5f);
	}
	public SNSItemSetAdapter(Context ctx) {
		m_ctx = ctx;
		iSize = dip2px(m_ctx,35);
		set = new AccountStore(m_ctx);
		mInflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// mItems is replaced by the list the registry returns, and ReshData then writes flags into
		// that list object or adds default entries to it.
		mItems = SiteRegistry.getInstance(m_ctx).getSites();
		ReshData();
	}

	// 刷新数据
	public void ReshData() {
		// An empty list gets default sites 1 and 2 with their associated flags read from the
		// store; otherwise each item's associated flag is read again.
		if (mItems.size() <= 0) {
			ResItem first = new ResItem(1,
					ResDrawable.firstSiteIcon,
					CommonCodes.firstSiteName);
			first.associated = set.isAssociated(first.site);
			mItems.add(first);
			ResItem second = new ResItem(
					2,
					ResDrawable.secondSiteIcon,
					CommonCodes.secondSiteName);
			second.associated = set.isAssociated(second.site);
			mItems.add(second);
		} else {
			for (int i = 0; i < mItems.size(); i++) {
				Object item = mItems.get(i);
				if (item instanceof ResItem) {
					ResItem res_item = (ResItem) item;
					res_item.associated = set.isAssociated(res_item.site);
				} else {
					ImageItem image_item = (ImageItem) item;
					image_item.associated = set.isAssociated(image_item.site);
				}
			}
		}
	}

	// 设置操作类型
	public void SetOpt(int nType) {
		m_nOperationType = nType;
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object item = mItems.get(position);
		if (convertView == null) {
			convertView = mInflater.inflate(
					LayoutIds.snsItemSet,
					parent, false);
		}
		TextView name = (TextView) convertView
				.findViewById(ResId.siteName);
		TextView usename = (TextView) convertView
				.findViewById(ResId.userName);
		Button delid = (Button) convertView
				.findViewById(ResId.deleteButton);
		// The row position goes into the button's tag, and a new DeleteClickListener bound to this
		// adapter is attached on each bind, because convertView may be reused from another row.
		delid.setTag(position);
		delid.setOnClickListener(new DeleteClickListener(this));

		int site = 0;
		boolean isassociated = false;
		String txt = "";
		Drawable resid = null;
		if (item instanceof ResItem) {
			ResItem ritem = (ResItem) item;
			// The leading space separates the name from the compound icon drawn on its left.
			txt = " " + m_ctx.getString(ritem.nameRes);
			resid = m_ctx.getResources().getDrawable(
					ritem.iconRes);
			isassociated = ritem.associated;
			site = ritem.site;

		} else {
			ImageItem aitem = (ImageItem) item;
			txt = " " + aitem.name;
			// If the file at iconPath cannot be decoded, resid is null and no icon is set in this
			// call.
			resid = BitmapDrawable.createFromPath(aitem.iconPath);
			isassociated = aitem.associated;
			site = aitem.site;
		}

		name.setTextColor(Color.WHITE);

		name.setText(txt);
		if (null != resid) {
			resid.setBounds(0, 0, iSize, iSize);
			name.setCompoundDrawables(resid, null, null, null);
		}

		// 已绑定时显示用户名
		if (isassociated) {
			usename.setTextColor(0xFF549B35);
			String user = set.getUserName(site);
			// A bound site with a null or empty stored user name shows the boundWithoutName text;
			// otherwise it shows the name prefixed with "@".
			if (null == user || user.length() <= 0) {
				usename.setText(CommonCodes.boundWithoutName);
			} else {
				usename.setText("@" + user);
			}
		} else {
			usename.setTextColor(0xFF96968E);
			usename.setText(CommonCodes.notBound);
		}
		// Delete mode affects only bound rows. The else branch must restore visibility because a
		// recycled view may still carry the delete-mode state of another row.
		if (m_nOperationType != 0 && isassociated) {
			convertView.findViewById(ResId.userName)
					.setVisibility(View.GONE);
			convertView.findViewById(ResId.itemIndicator)
					.setVisibility(View.GONE);
			delid.setVisibility(View.VISIBLE);
		} else {
			convertView.findViewById(ResId.userName)
					.setVisibility(View.VISIBLE);
			convertView.findViewById(ResId.itemIndicator)
					.setVisibility(View.VISIBLE);
			delid.setVisibility(View.GONE);
		}

		return convertView;

	}

	// 判断列表中是否有已绑定的项
	public boolean hasAssociated() {
		// Returns true at the first bound item. An empty list returns false.
		int nCount = mItems.size();
		for (int i = 0; i < nCount; i++) {
			Object item = mItems.get(i);
			if (item instanceof ResItem) {
				ResItem ritem = (ResItem) item;
				if (ritem.associated)
					return true;
			} else {
				ImageItem aitem = (ImageItem) item;
				if (aitem.associated)
					return true;
			}
		}
		return false;
	}

}
