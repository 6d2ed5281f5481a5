/*
 * Extends the article record with a count and a list of items. Each item is a nested record of
 * four strings, and each string is set from the key in its FieldAlias. The count and the items are
 * read independently, and nothing here sets either one.
 */
package com.Fendavel.Entity.article;

import com.Fendavel.tools.json.annotation.FieldAlias;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.List;

public class ArticleList extends Article {

    /**
     * mCount comes from its own key and is not computed from mDatas, so it can differ from
     * getDatas().size().
     */
    @FieldAlias("count")
    private int mCount;
    @FieldAlias("items")
    private List<ArticleItem> mDatas;

    public ArticleList() {
        // Never runs; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getCount() {
        return mCount;
    }

    /**
     * Returns the list as stored, which is null until it is set. Unlike
     * MonthlyOverview.getMonthDayList, this getter puts no empty list in place of null.
     */
    public List<ArticleItem> getDatas() {
        return mDatas;
    }

    /**
     * A static nested class does not take Serializable from ArticleList, so ArticleItem declares
     * it itself.
     */
    public static class ArticleItem implements Serializable {

        // 文章内容
        @FieldAlias("content")
        private String mContent;
        // 内容摘要
        @FieldAlias("abstract")
        private String mContentAbstract;
        // 内容标题
        @FieldAlias("subtitle")
        private String mTitle;
        // 图片Url
        @FieldAlias("imgurl")
        private String mUrl;

        public ArticleItem() {
            // Never runs; only keeps a reference to Hack.
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public String getContent() {
            return mContent;
        }

        public String getContentAbstract() {
            return mContentAbstract;
        }

        /**
         * This title comes from the "subtitle" key, not from the "title" key that Article.getTitle
         * reads.
         */
        public String getTitle() {
            return mTitle;
        }

        public String getUrl() {
            return mUrl;
        }
    }
}
