/*
 * Binds an ArticleList.ArticleItem into a story row showing its title and abstract, and sends taps
 * on the row or its tv_cat view to a detail screen. bind builds one listener per item and attaches
 * it to both views. The listener decides at tap time whether the item's content is a web address
 * or inline text.
 */
package com.Fendavel.CustomClass.Item.story;

import android.view.View;
import android.widget.TextView;

import com.Fendavel.CustomClass.Item.holder.BaseViewHolder;
import com.Fendavel.Entity.article.ArticleList;
import com.Fendavel.UI.R;
import com.Fendavel.UI.WebViewActivity;
import com.Fendavel.UI.palm.PalmStoryDetailActivity;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 掌纹故事
 */
public class StoryContentViewHolder extends BaseViewHolder<ArticleList.ArticleItem> {
    /**
     * Kept as a field because the click listener uses its context to start activities.
     */
    private View itemView;
    private TextView titleView;
    private TextView contentView;
    private View catView;

    public StoryContentViewHolder(final View itemView) {
        super(itemView);
        this.itemView = itemView;
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        contentView = (TextView) itemView.findViewById(R.id.tv_content);
        catView = itemView.findViewById(R.id.tv_cat);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private View.OnClickListener createClickListener(final ArticleList.ArticleItem item) {
        return new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                if (!item.getContent().startsWith("http")) {
                    PalmStoryDetailActivity.start(itemView.getContext(), item);
                } else {
                    WebViewActivity.startKeepCache(itemView.getContext(), item.getContent(), item.getTitle(), false);
                }
            }
        };
    }

    @Override
    public void bind(ArticleList.ArticleItem item) {
        titleView.setText(item.getTitle());
        contentView.setText(item.getContentAbstract());
        // One shared listener per bind, so the row and the category view always lead to the same
        // item; rebinding a recycled row replaces both listeners.
        View.OnClickListener clickListener = createClickListener(item);
        itemView.setOnClickListener(clickListener);
        catView.setOnClickListener(clickListener);
    }
}
