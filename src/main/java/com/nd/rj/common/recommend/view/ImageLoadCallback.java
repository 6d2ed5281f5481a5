package com.nd.rj.common.recommend.view;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.nd.rj.common.recommend.AsyncImageLoader;
import com.nd.rj.common.recommend.model.SoftInfo;

/**
 * Puts a loaded icon into the row that still shows that software: the icon view tagged with its
 * soft id, if the list still holds one.
 */
class ImageLoadCallback implements AsyncImageLoader.ImageCallback {

	private final NdSoftListAdapter adapter;
	private final Integer softId;

	ImageLoadCallback(NdSoftListAdapter adapter, Integer softId) {
		this.adapter = adapter;
		this.softId = softId;
	}

	@Override
	public void imageLoaded(Drawable image, SoftInfo softInfo) {
		ImageView iconView = (ImageView) adapter.listView.findViewWithTag(softId);
		if (iconView != null && image != null) {
			iconView.setImageDrawable(image);
		}
	}
}
