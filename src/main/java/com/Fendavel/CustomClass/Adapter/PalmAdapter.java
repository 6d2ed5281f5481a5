/*
 * Lists FeaturedArticleList entries in palm rows, each bound by StoryViewHolder; storage, item
 * count and binding come from BaseItemAdapter.
 */
package com.Fendavel.CustomClass.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.Fendavel.CustomClass.Item.holder.BaseViewHolder;
import com.Fendavel.CustomClass.Item.story.StoryViewHolder;
import com.Fendavel.Entity.article.FeaturedArticleList;
import com.Fendavel.UI.R;

public class PalmAdapter extends BaseItemAdapter<FeaturedArticleList> {

    public PalmAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder<FeaturedArticleList> createViewHolder(Context context, ViewGroup parent) {
        // Rows are inflated with attachToRoot false so that RecyclerView, not the inflater, adds
        // them to the parent.
        return new StoryViewHolder(LayoutInflater.from(context).inflate(R.layout.astro_item_recyclerview_palm, parent, false));
    }
}
