/*
 * Lists the articles held by a StarFortune using an ArticleAdapter. getData is not overridden, so
 * the inherited one returns null and the StarFortune has to be given to onDataLoaded.
 */
package com.Fendavel.CustomClass.presenter;

import android.content.Context;

import com.Fendavel.CustomClass.Adapter.ArticleAdapter;
import com.Fendavel.CustomClass.Adapter.BaseItemAdapter;
import com.Fendavel.Entity.fortune.ArticleItem;
import com.Fendavel.Entity.fortune.StarFortune;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public class ArticlePresenter extends BaseListPresenter<StarFortune, ArticleItem> {


	public ArticlePresenter(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}


	@Override
	protected BaseItemAdapter<ArticleItem> createAdapter() {
		return new ArticleAdapter(context);
	}


	@Override
	protected List<ArticleItem> toItems(StarFortune data) {
		// The StarFortune passed to onDataLoaded supplies the rows directly.
		return data.getArticles();
	}

}
