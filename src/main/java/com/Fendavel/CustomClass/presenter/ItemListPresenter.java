/*
 * Shows a list of FeaturedArticleList entries with a PalmAdapter, fetching it through
 * FeaturedArticleList.getData(). The received list becomes the rows unchanged.
 */
package com.Fendavel.CustomClass.presenter;

import android.content.Context;

import com.Fendavel.CustomClass.Adapter.BaseItemAdapter;
import com.Fendavel.CustomClass.Adapter.PalmAdapter;
import com.Fendavel.Entity.article.FeaturedArticleList;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public class ItemListPresenter extends BaseListPresenter {

	public ItemListPresenter(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}


	@Override
	protected BaseItemAdapter<FeaturedArticleList> createAdapter() {
		return new PalmAdapter(context);
	}


	@Override
	protected List toItems(Object data) {
		// This cast is unchecked: the object must be a List, and its elements are not checked
		// here.
		return extractItems((List<FeaturedArticleList>) data);
	}


	protected List<FeaturedArticleList> extractItems(List<FeaturedArticleList> data) {
		return data;
	}


	public List<FeaturedArticleList> fetchData() {
		return FeaturedArticleList.getData();
	}


	@Override
	public Object getData() {
		return fetchData();
	}

}
