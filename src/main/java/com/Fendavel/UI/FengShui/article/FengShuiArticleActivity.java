/*
 * Shows a list of feng shui articles through an ArticleListPresenter. setupContent creates the
 * presenter and attaches it to the root. initAccount returns the presenter's own getData result,
 * and onDataLoaded passes that result back to the presenter's onDataLoaded. onContentReady reuses
 * held data or calls onLoadMore.
 */
package com.Fendavel.UI.FengShui.article;

import android.content.Context;
import android.view.ViewGroup;

import com.Fendavel.CustomClass.presenter.ArticleListPresenter;
import com.Fendavel.CustomClass.presenter.BaseListPresenter;
import com.Fendavel.Entity.fortune.ArticleItem;
import com.Fendavel.Entity.fortune.ArticleList;
import com.Fendavel.UI.Base.AsynActivity;
import com.Fendavel.UI.R;
import com.Fendavel.util.ActivityStack;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

public class FengShuiArticleActivity extends AsynActivity {
    /**
     * Created in setupContent. showMessage, showArticle and loadArticle all dereference it, so
     * setupContent must run before any of them.
     */
    private BaseListPresenter<ArticleList, ArticleItem> articleView;

    public FengShuiArticleActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static void start(Context context) {
        ActivityStack.startActivityFromContext(context, FengShuiArticleActivity.class);
    }

    /**
     * Tips are shown inside the list presenter rather than in a separate view.
     */
    @Override
    protected void showMessage(int res) {
        articleView.showTips(res);
    }

    @Override
    protected void setupContent(ViewGroup root) {
        articleView = new ArticleListPresenter(this);
        articleView.attachView(root);
    }

    protected void showArticle(ArticleList data) {
        articleView.onDataLoaded(data);
    }

    @Override
    protected void onDataLoaded(Serializable d) {
        showArticle((ArticleList) d);
    }

    @Override
    protected Serializable initAccount() {
        return loadArticle();
    }

    @Override
    protected int getBackgroundRes() {
        return R.drawable.astro_new_activity_bg;
    }

    /**
     * With data already held, the list is redrawn from it; only when data is null does onLoadMore
     * start a load.
     */
    @Override
    protected void onContentReady() {
        if (data != null) {
            showArticle((ArticleList) data);
        }
        if (null == data) {
            onLoadMore();
        }
    }

    @Override
    protected int getContentPaddingTop() {
        // The top padding comes from the astro_activity_top_margin dimension resource.
        return CommonUtils.getDimensionOffset(this, R.dimen.astro_activity_top_margin);
    }

    @Override
    protected int getTitleRes() {
        return R.string.astro_fengshui_article;
    }

    /**
     * The data comes from the presenter itself rather than from a separate fetch, so the presenter
     * decides what is loaded.
     */
    protected ArticleList loadArticle() {
        return articleView.getData();
    }
}
