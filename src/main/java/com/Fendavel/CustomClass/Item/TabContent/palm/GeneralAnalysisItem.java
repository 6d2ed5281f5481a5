/*
 * Tab content that lists FeaturedArticleList entries in the recycler-view base. Its only job is to
 * supply an ItemListPresenter as the list content, and the base drives that presenter.
 */
package com.Fendavel.CustomClass.Item.TabContent.palm;

import android.content.Context;

import com.Fendavel.CustomClass.Item.TabContent.BaseRecyclerViewItem;
import com.Fendavel.CustomClass.presenter.BaseListPresenter;
import com.Fendavel.CustomClass.presenter.ItemListPresenter;
import com.Fendavel.Entity.article.FeaturedArticleList;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public class GeneralAnalysisItem extends BaseRecyclerViewItem<List<FeaturedArticleList>, FeaturedArticleList> {
    public GeneralAnalysisItem(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected BaseListPresenter<List<FeaturedArticleList>, FeaturedArticleList> getListContentView() {
        // Builds a new presenter on each call. The generic types must match those declared on the
        // class: a List of FeaturedArticleList as the data, and FeaturedArticleList as each item.
        return new ItemListPresenter(getContext());
    }
}
