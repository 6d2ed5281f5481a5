/*
 * Loads one wealth article list through PeopleDetailListGetter. Its siblings return a list, but
 * this loader returns a single object: the first parsed record, or else the getter's own object.
 */
package com.Fendavel.Entity.article;

import android.text.TextUtils;

import java.util.List;

import com.Fendavel.core.json.JsonUtils;
import com.Fendavel.modules.data.dataGetter.PeopleDetailListGetter;
import com.nd.sdp.imapp.fix.Hack;

public class WealthArticleList extends ArticleList {

    public WealthArticleList() {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static WealthArticleList getData() {
        WealthArticleList ta = (WealthArticleList) new PeopleDetailListGetter().get();
        String data = ta.getSource();

        if (!TextUtils.isEmpty(data)) {
            List<WealthArticleList> list = JsonUtils.parseList(WealthArticleList.class, data);
            // If the parse yields three entries, only the first is returned. A null or empty parse
            // falls back to ta, so a non-null ta always gives a non-null result.
            return list != null && !list.isEmpty() ? list.get(0) : ta;
        } else {
            return ta;
        }
    }
}
