/*
 * Loads wealth articles. It takes the source string from the ListThreeGetter result and parses it
 * into WealthArticle records when the string is non-empty.
 */
package com.Fendavel.Entity.article;

import android.text.TextUtils;

import com.Fendavel.core.json.JsonUtils;
import com.Fendavel.modules.data.dataGetter.ListThreeGetter;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public class WealthArticle extends Article {

    public WealthArticle() {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The getter must return a WealthArticle, or the cast fails. TextUtils.isEmpty treats null and
     * "" alike, so both give a null list.
     */
    public static List<WealthArticle> getData() {
        WealthArticle ta = (WealthArticle) new ListThreeGetter().get();
        String data = ta.getSource();

        if (!TextUtils.isEmpty(data)) {
            return JsonUtils.parseList(WealthArticle.class, data);
        } else {
            return null;
        }
    }
}
