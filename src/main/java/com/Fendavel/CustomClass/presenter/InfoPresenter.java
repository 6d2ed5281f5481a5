/*
 * Lists the items of a WealthArticleList with a PalmDetailAdapter. The class is declared without
 * type arguments, so it casts the Object it receives in toItems. getData fetches the list through
 * WealthArticleList.getData().
 */
package com.Fendavel.CustomClass.presenter;

import android.content.Context;

import com.Fendavel.CustomClass.Adapter.BaseItemAdapter;
import com.Fendavel.CustomClass.Adapter.PalmDetailAdapter;
import com.Fendavel.Entity.article.WealthArticleList;
import com.Fendavel.Entity.article.ArticleList.ArticleItem;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public class InfoPresenter extends BaseListPresenter {

	public InfoPresenter(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}


	@Override
	protected BaseItemAdapter<ArticleItem> createAdapter() {
		return new PalmDetailAdapter(context);
	}


	protected List<ArticleItem> extractDatas(WealthArticleList data) {
		return data.getDatas();
	}


	@Override
	protected List toItems(Object data) {
		// Anything other than a WealthArticleList throws ClassCastException here.
		return extractDatas((WealthArticleList) data);
	}


	public WealthArticleList fetchData() {
		return WealthArticleList.getData();
	}


	@Override
	public Object getData() {
		return fetchData();
	}

}
