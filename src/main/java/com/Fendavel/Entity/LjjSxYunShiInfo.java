/*
 * Zodiac fortune for a date. getData builds a new SxLuckGetter for the date and sign and returns
 * its result. FieldAlias maps short JSON keys onto the private fields, which are read through
 * getters. The items are YunShiItem records, each with a title, content and a local-only extra
 * string.
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.Cached;
import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.tools.json.annotation.LocalOnly;
import com.Fendavel.modules.data.dataGetter.SxLuckGetter;
import com.ralrazo.CommData.DateInfo;

import java.io.Serializable;
import java.util.List;

@Keep
public class LjjSxYunShiInfo implements Serializable {

    /**
     * Builds a new getter on every call, so no getter state is kept between calls.
     */
    public static LjjSxYunShiInfo getData(DateInfo current, String shuXiang) {
        SxLuckGetter getter = new SxLuckGetter(current, shuXiang);
        return getter.get();
    }

    @FieldAlias(value = "shiyun")
    private String mPoetry;//诗句

    @FieldAlias(value = "yunchen")
    private String mYunChen;//运程

    @FieldAlias(value = "sxyear")
    private String mSxYear;//年份生肖并出

    /**
     * Null if the source has no items key.
     */
    @FieldAlias(value = "items")
    private List<YunShiItem> mItemList;

    @Cached
    public static class YunShiItem implements Serializable {

        private String title;
        private String content;
        @LocalOnly
        private String mExtendData;

        public String getContent() {
            return content;
        }

        public String getExtendData() {
            return mExtendData;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setExtendData(String mExtendData) {
            this.mExtendData = mExtendData;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public List<YunShiItem> getItemList() {
        return mItemList;
    }

    public String getPoetry() {
        return mPoetry;
    }

    public String getSxYear() {
        return mSxYear;
    }

    public String getYunChen() {
        return mYunChen;
    }
}
