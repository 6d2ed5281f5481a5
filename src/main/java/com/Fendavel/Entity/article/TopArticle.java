/*
 * Loads top articles. It takes the source string from the ListOneGetter result and parses it into
 * TopArticle records when the string is non-empty.
 */
package com.Fendavel.Entity.article;

import android.text.TextUtils;

import com.Fendavel.core.json.JsonUtils;
import com.Fendavel.modules.data.dataGetter.ListOneGetter;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public class TopArticle extends Article {

    public TopArticle() {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The getter's result must be a TopArticle. An empty or null source gives null rather than an
     * empty list.
     */
    public static List<TopArticle> getData() {
        TopArticle ta = (TopArticle) new ListOneGetter().get();
        String data = ta.getSource();

        if (!TextUtils.isEmpty(data)) {
            return JsonUtils.parseList(TopArticle.class, data);
        } else {
            return null;
        }
    }
}
