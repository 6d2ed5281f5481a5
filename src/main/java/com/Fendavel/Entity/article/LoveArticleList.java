/*
 * Loads love article lists. It takes the source string from the PeopleListGetter result and parses
 * it into LoveArticleList records, each with a count and items.
 */
package com.Fendavel.Entity.article;

import android.text.TextUtils;

import com.Fendavel.core.json.JsonUtils;
import com.Fendavel.modules.data.dataGetter.PeopleListGetter;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public class LoveArticleList extends ArticleList {

    public LoveArticleList() {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * get() must return a LoveArticleList for the cast to work. If the source text is null or
     * empty, the method returns null instead of parsing.
     */
    public static List<LoveArticleList> getData() {
        LoveArticleList ta = (LoveArticleList) new PeopleListGetter().get();
        String data = ta.getSource();

        if (!TextUtils.isEmpty(data)) {
            return JsonUtils.parseList(LoveArticleList.class, data);
        } else {
            return null;
        }
    }
}
