/*
 * Backs a ViewPager with one full-screen image page per resource id in pics, caching each decoded
 * bitmap by position so a page that is removed and shown again reuses it. Each instantiateItem
 * call builds a new ImageView, and destroyItem drops only that view.
 */
package com.Fendavel.CustomClass.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The pages of a first-run guide: one full-size image each, decoded when first shown and freed
 * by {@link #recycleBitmaps()}.
 */
public class GuidePagerAdapter extends PagerAdapter {
	private final Context context;
	private final int[] pics;
	/**
	 * Parallel to pics by position; a null entry means not decoded yet.
	 */
	private final Bitmap[] bitmaps;

	public GuidePagerAdapter(Context context, int[] pics) {
		this.context = context;
		this.pics = pics;
		this.bitmaps = new Bitmap[pics.length];
	}

	@Override
	public int getCount() {
		return pics.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as its key.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A recycled bitmap cannot be drawn, so after recycleBitmaps the page decodes its image
		// again.
		if (bitmaps[position] == null || bitmaps[position].isRecycled()) {
			bitmaps[position] = BitmapFactory.decodeResource(context.getResources(), pics[position]);
		}
		ImageView page = new ImageView(context);
		page.setScaleType(ImageView.ScaleType.FIT_XY);
		page.setImageBitmap(bitmaps[position]);
		container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The bitmap stays cached for when this position is shown again.
		container.removeView((View) object);
	}

	/** Frees the decoded images; pages shown later decode them again. */
	public void recycleBitmaps() {
		for (int i = 0; i < bitmaps.length; i++) {
			if (bitmaps[i] != null && !bitmaps[i].isRecycled()) {
				bitmaps[i].recycle();
			}
			bitmaps[i] = null;
		}
	}

	public void recycle() {
		recycleBitmaps();
	}
}
