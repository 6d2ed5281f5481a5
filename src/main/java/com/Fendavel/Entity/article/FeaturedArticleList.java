/*
 * Loads the featured article lists. It takes the source text from a ListFiveGetter result and
 * parses it into FeaturedArticleList records, each with the ArticleList count and items.
 */
package com.Fendavel.Entity.article;

import android.text.TextUtils;

import com.Fendavel.core.json.JsonUtils;
import com.Fendavel.modules.data.dataGetter.ListFiveGetter;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public class FeaturedArticleList extends ArticleList {

    public FeaturedArticleList() {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * get() must return a FeaturedArticleList, or the cast fails. When the source text is null or
     * empty, the method returns null rather than an empty list.
     */
    public static List<FeaturedArticleList> getData() {
        FeaturedArticleList ta = (FeaturedArticleList) new ListFiveGetter().get();
        String data = ta.getSource();

        if (!TextUtils.isEmpty(data)) {
            return JsonUtils.parseList(FeaturedArticleList.class, data);
        } else {
            return null;
        }
    }
}
