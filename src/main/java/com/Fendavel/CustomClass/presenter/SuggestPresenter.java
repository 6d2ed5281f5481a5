/*
 * Shows the feedback entries of a SuggestionList with a SuggestAdapter. getData is inherited and
 * returns null, so the list has to be given to onDataLoaded.
 */
package com.Fendavel.CustomClass.presenter;

import android.content.Context;

import com.Fendavel.CustomClass.Adapter.BaseItemAdapter;
import com.Fendavel.CustomClass.Adapter.SuggestAdapter;
import com.Fendavel.Entity.SuggestionList;
import com.Fendavel.modules.suggest.SendSuggestInfo;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

/**
 * 意见反馈列表
 */
public class SuggestPresenter extends BaseListPresenter<SuggestionList, SendSuggestInfo> {

	public SuggestPresenter(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}


	@Override
	protected BaseItemAdapter<SendSuggestInfo> createAdapter() {
		return new SuggestAdapter(context);
	}

	@Override
	protected List<SendSuggestInfo> toItems(SuggestionList data) {
		// The rows are the SuggestionList's suggestions.
		return data.getSuggestions();
	}

}
