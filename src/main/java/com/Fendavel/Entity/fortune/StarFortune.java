/*
 * Represents one star-sign entry, and getData fills it in two stages. A KeyDataGetter fetch yields
 * one StarFortune whose source field holds JSON text. JsonUtils.parseList then turns that text
 * into a list of StarFortune objects. The class is marked with @JsonRoot naming mSource.
 */
package com.Fendavel.Entity.fortune;

import android.text.TextUtils;

import com.Fendavel.core.json.JsonUtils;
import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.tools.json.annotation.JsonRoot;
import com.Fendavel.modules.data.dataGetter.KeyDataGetter;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.List;

/**
 * 星运
 */
@JsonRoot(value = "mSource")
public class StarFortune implements Serializable {
    @FieldAlias("star")
    private String mStar; // 星座
    @FieldAlias("direct")
    private String mDirection; // 方位

    @FieldAlias("asname")
    private String mStarAlias; // 星座别名

    @FieldAlias("starname")
    private String mStarName; // 星座名

    /**
     * Holds nested JSON text rather than parsed data; getData feeds it to JsonUtils.parseList.
     */
    @FieldAlias("source")
    private String mSource; // 星座详细信息 - json(解析，再解析)

    @FieldAlias("count")
    private int mCount; // 文章个数

    @FieldAlias("items")
    private List<ArticleItem> mArticles;

    public StarFortune() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns null when the fetch yields null or when source is null or empty, since
     * TextUtils.isEmpty covers both. Otherwise it returns whatever parseList gives. The fetched
     * object's own fields, such as its articles, are not part of the result; only the list parsed
     * from source comes back.
     */
    public static List<StarFortune> getData(String starName) {
        List<StarFortune> fortunes = null;
        StarFortune fortune = (StarFortune) new KeyDataGetter(starName).get();
        if (fortune == null) {
            return null;
        }
        String starInfoJson =  fortune.getSource();
        if (!TextUtils.isEmpty(starInfoJson)) {
            fortunes = JsonUtils.parseList(StarFortune.class, starInfoJson);
        }
        return fortunes;
    }

    public List<ArticleItem> getArticles() {
        return mArticles;
    }

    public String getDirection() {
        return mDirection;
    }

    public String getSource() {
        return mSource;
    }

    public String getStar() {
        return mStar;
    }

    public String getStarAlias() {
        return mStarAlias;
    }

    public String getStarName() {
        return mStarName;
    }


}
