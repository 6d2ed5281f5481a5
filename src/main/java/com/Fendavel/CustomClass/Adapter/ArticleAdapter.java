/*
 * Shows a list of ArticleItem entries by inflating one article row per holder and handing it to
 * ArticleViewHolder, while storing, counting and binding the rows is inherited from
 * BaseItemAdapter.
 */
package com.Fendavel.CustomClass.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.Fendavel.CustomClass.Item.article.ArticleViewHolder;
import com.Fendavel.CustomClass.Item.holder.BaseViewHolder;
import com.Fendavel.Entity.fortune.ArticleItem;
import com.Fendavel.UI.R;

public class ArticleAdapter extends BaseItemAdapter<ArticleItem> {

    public ArticleAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder<ArticleItem> createViewHolder(Context context, ViewGroup parent) {
        // Inflates with the parent's own context rather than the stored one; attachToRoot is false
        // because RecyclerView attaches each row itself.
        return new ArticleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.astro_item_recyclerview_fengshui_article, parent, false));
        
    }
}
