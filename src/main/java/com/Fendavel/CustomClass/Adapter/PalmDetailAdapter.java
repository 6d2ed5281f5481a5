/*
 * Lists the ArticleList.ArticleItem entries of one article list, each bound by
 * StoryContentViewHolder, with storage and binding inherited from BaseItemAdapter.
 */
package com.Fendavel.CustomClass.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.Fendavel.CustomClass.Item.holder.BaseViewHolder;
import com.Fendavel.CustomClass.Item.story.StoryContentViewHolder;
import com.Fendavel.Entity.article.ArticleList;
import com.Fendavel.UI.R;

public class PalmDetailAdapter extends BaseItemAdapter<ArticleList.ArticleItem> {

	public PalmDetailAdapter(Context context) {
		super(context);
	}

	@Override
	protected BaseViewHolder<ArticleList.ArticleItem> createViewHolder(Context context, ViewGroup parent) {
		// Shares the palm row layout with PalmAdapter; only the holder that fills the row differs.
		return new StoryContentViewHolder(LayoutInflater.from(context).inflate(R.layout.astro_item_recyclerview_palm, parent, false));
	}
}
