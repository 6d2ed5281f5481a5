/*
 * Binds a FeaturedArticleList into a row with its title and description, and opens
 * AnlysisDetailActivity for that entry when the row or its tv_cat view is tapped. bind creates one
 * listener per entry and installs it on both views, replacing any left from an earlier bind.
 */
package com.Fendavel.CustomClass.Item.story;

import android.view.View;
import android.widget.TextView;

import com.Fendavel.CustomClass.Item.holder.BaseViewHolder;
import com.Fendavel.Entity.article.FeaturedArticleList;
import com.Fendavel.UI.R;
import com.Fendavel.UI.palm.AnlysisDetailActivity;
import com.nd.sdp.imapp.fix.Hack;

public class StoryViewHolder extends BaseViewHolder<FeaturedArticleList>{
    private View itemView;
    private TextView titleView;
    private TextView contentView;
    private View catView;

    @SuppressWarnings( "all" )
	public StoryViewHolder(final View itemView) {
        super(itemView);
        this.itemView = itemView;
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        contentView = (TextView) itemView.findViewById(R.id.tv_content);
        catView = itemView.findViewById(R.id.tv_cat);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The listener captures the bound entry, so a tap starts the detail screen for the entry last
     * bound to this row, using the row view's context.
     */
    private View.OnClickListener createClickListener(final FeaturedArticleList item) {
        return new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @SuppressWarnings( "all" )
			@Override
            public void onClick(View v) {
                AnlysisDetailActivity.start(itemView.getContext(), item);
            }
        };
    }

    @Override
    public void bind(FeaturedArticleList item) {
        titleView.setText(item.getTitle());
        contentView.setText(item.getDesc());
        View.OnClickListener clickListener = createClickListener(item);
        itemView.setOnClickListener(clickListener);
        // Both views get the same listener instance, so tapping the category label behaves exactly
        // like tapping the row.
        catView.setOnClickListener(clickListener);
    }
}
