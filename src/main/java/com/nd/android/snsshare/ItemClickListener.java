package com.nd.android.snsshare;

import android.content.Context;
import android.view.View;

/**
 * A row's unbind button: the site of that row (its position is the button's tag) is no longer bound.
 */
class ItemClickListener implements View.OnClickListener {

	private final SNSItemSetAdapter adapter;

	ItemClickListener(SNSItemSetAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int position = ((Integer) v.getTag()).intValue();
		if (position < 0 || position >= adapter.mItems.size()) {
			return;
		}
		Object item = adapter.mItems.get(position);
		int type;
		if (item instanceof SnsItemRes) {
			((SnsItemRes) item).associated = false;
			type = ((SnsItemRes) item).type;
		} else {
			((SnsCustomItem) item).associated = false;
			type = ((SnsCustomItem) item).type;
		}
		adapter.m_ctx.getSharedPreferences("Association", Context.MODE_PRIVATE).edit()
				.putBoolean("type" + String.format("%d", type), false).commit();
		adapter.notifyDataSetChanged();
	}
}
