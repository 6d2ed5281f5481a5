/*
 * Holds one article entry, with title, image URL and document URL filled from the JSON keys title,
 * imgurl and docurl and exposed through read-only getters; ArticleList and StarFortune keep lists
 * of these.
 */
package com.Fendavel.Entity.fortune;

import com.Fendavel.tools.json.annotation.FieldAlias;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

public class ArticleItem implements Serializable {
    @FieldAlias(value = "title")
    private String mTitle;

    @FieldAlias(value = "imgurl")
    private String mImgUrl;

    @FieldAlias(value = "docurl")
    private String mUrl;

    public ArticleItem() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getUrl() {
        return mUrl;
    }
}
