/*
 * Tab content that lists the articles of a WealthArticleList in the recycler-view base. It
 * supplies an InfoPresenter, which takes the whole list as its data and ArticleList.ArticleItem as
 * each row.
 */
package com.Fendavel.CustomClass.Item.TabContent.palm;

import android.content.Context;

import com.Fendavel.CustomClass.Item.TabContent.BaseRecyclerViewItem;
import com.Fendavel.CustomClass.presenter.BaseListPresenter;
import com.Fendavel.CustomClass.presenter.InfoPresenter;
import com.Fendavel.Entity.article.ArticleList;
import com.Fendavel.Entity.article.WealthArticleList;
import com.nd.sdp.imapp.fix.Hack;

public class PalmStoryItem extends BaseRecyclerViewItem<WealthArticleList, ArticleList.ArticleItem> {
    public PalmStoryItem(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected BaseListPresenter<WealthArticleList, ArticleList.ArticleItem> getListContentView() {
        // Builds a new presenter on each call. Its type arguments must match the class's own, or
        // this override would not compile.
        return new InfoPresenter(getContext());
    }
}
