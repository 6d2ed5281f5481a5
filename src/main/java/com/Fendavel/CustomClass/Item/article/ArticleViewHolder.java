/*
 * Shows one ArticleItem as a list row: binding writes the item's title into tv_title and makes a
 * tap anywhere on the row open WebArticleWithShareActivity for the item's URL.
 */
package com.Fendavel.CustomClass.Item.article;

import android.view.View;
import android.widget.TextView;

import com.Fendavel.CustomClass.Item.holder.BaseViewHolder;
import com.Fendavel.Entity.fortune.ArticleItem;
import com.Fendavel.UI.FengShui.WebArticleWithShareActivity;
import com.Fendavel.UI.R;
import com.nd.sdp.imapp.fix.Hack;

public class ArticleViewHolder extends BaseViewHolder<ArticleItem> {
    private TextView titleView;
    private View contentView;

    @SuppressWarnings( "all" )
	public ArticleViewHolder(final View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        // The row's root view is the click target, so the whole row, not only the title, opens the
        // article.
        contentView = itemView;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void bind(final ArticleItem item) {
        // The title is read once so the text shown and the title handed to the activity are the
        // same; each bind replaces the row's previous listener, so a recycled row opens the item
        // it was last bound to.
        final String title = item.getTitle();
        titleView.setText(title);
        contentView.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @SuppressWarnings( "all" )
			@Override
            public void onClick(View v) {
                WebArticleWithShareActivity.start(v.getContext(), item.getUrl(), title, false);
            }
        });
    }
}
