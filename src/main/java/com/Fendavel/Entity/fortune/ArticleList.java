/*
 * Wraps a count and a list of ArticleItem entries read from the JSON keys count and items. getData
 * fetches one through a new FengShuiArticleGetter on each call.
 */
package com.Fendavel.Entity.fortune;

import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.modules.data.dataGetter.FengShuiArticleGetter;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.List;

public class ArticleList implements Serializable {
    @FieldAlias("count")
    private int mCount;

    @FieldAlias("items")
    private List<ArticleItem> mArticleList;

    public ArticleList() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static ArticleList getData() {
        // The cast throws ClassCastException if get() returns another type; a null result passes
        // through unchanged.
        return (ArticleList) new FengShuiArticleGetter().get();
    }

    public List<ArticleItem> getArticleList() {
        return mArticleList;
    }

    public int getCount() {
        return mCount;
    }
}
