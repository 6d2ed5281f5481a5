/*
 * Loads an ArticleList and lists its articles through an ArticleAdapter. The class is declared
 * without type arguments, so it takes data as Object and casts it in toItems. getData fetches the
 * list through ArticleList.getData().
 */
package com.Fendavel.CustomClass.presenter;

import android.content.Context;

import com.Fendavel.CustomClass.Adapter.ArticleAdapter;
import com.Fendavel.CustomClass.Adapter.BaseItemAdapter;
import com.Fendavel.Entity.fortune.ArticleItem;
import com.Fendavel.Entity.fortune.ArticleList;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

/**
 * 文章列表
 */
public class ArticleListPresenter extends BaseListPresenter {


	public ArticleListPresenter(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}


	@Override
	protected BaseItemAdapter<ArticleItem> createAdapter() {
		return new ArticleAdapter(context);
	}


	protected List<ArticleItem> extractArticles(ArticleList data) {
		return data.getArticleList();
	}


	@Override
	protected List toItems(Object data) {
		// Data that is not an ArticleList throws ClassCastException here.
		return extractArticles((ArticleList) data);
	}


	public ArticleList fetchData() {
		return ArticleList.getData();
	}


	@Override
	public Object getData() {
		return fetchData();
	}

}
