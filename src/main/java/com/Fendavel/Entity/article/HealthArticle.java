/*
 * Loads health articles. A non-empty source string from the ListFourGetter result is parsed by
 * JsonUtils into HealthArticle records, each with only the plain Article fields.
 */
package com.Fendavel.Entity.article;

import android.text.TextUtils;

import com.Fendavel.core.json.JsonUtils;
import com.Fendavel.modules.data.dataGetter.ListFourGetter;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public class HealthArticle extends Article {

    public HealthArticle() {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * TextUtils.isEmpty counts both null and "" as empty, so either one gives a null result that
     * callers must check for.
     */
    public static List<HealthArticle> getData() {
        HealthArticle ta = (HealthArticle) new ListFourGetter().get();
        String data = ta.getSource();

        if (!TextUtils.isEmpty(data)) {
            return JsonUtils.parseList(HealthArticle.class, data);
        } else {
            return null;
        }
    }
}
