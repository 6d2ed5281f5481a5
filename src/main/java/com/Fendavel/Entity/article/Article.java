/*
 * Holds one article record whose private fields are set from the JSON keys named in their
 * FieldAlias annotations. The class offers only getters and no setters, so the values come from
 * the JSON mapping and not from code here. The subclasses read getSource() as JSON text to parse
 * into their own lists.
 */
package com.Fendavel.Entity.article;

import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.tools.json.annotation.JsonRoot;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

@JsonRoot(value = "mSource")
public class Article implements Serializable {

    @FieldAlias("cupoint")
    private String mCurPoint;
    @FieldAlias("desc")
    private String mDesc;
    @FieldAlias("source")
    private String mSource;
    // 内容标题
    @FieldAlias("title")
    private String mTitle;

    public Article() {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getCurPoint() {
        return mCurPoint;
    }

    public String getDesc() {
        return mDesc;
    }

    /**
     * Returns the stored source text. Each subclass loader treats a non-empty value as JSON to
     * hand to JsonUtils.parseList.
     */
    public String getSource() {
        return mSource;
    }

    public String getTitle() {
        return mTitle;
    }
}
