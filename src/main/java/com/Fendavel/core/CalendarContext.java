package com.Fendavel.core;

import android.content.Context;

import com.Fendavel.pay.PayService;

/**
 * What the older screens reach through their base: the people data, the quick matches, local
 * number readings and the pay check.
 */
public class CalendarContext {
	private final DataManager dataManager = new DataManager();
	private final MatchEngine matchEngine = new MatchEngine();
	private final NumberQuery numberQuery;
	private final PayService payService = new PayService();

	public CalendarContext(Context context) {
		numberQuery = new NumberQuery(context.getApplicationContext());
	}

	public DataManager getDataManager() {
		return dataManager;
	}

	public DataManager getDataSystem() {
		return dataManager;
	}

	public MatchEngine getMatchEngine() {
		return matchEngine;
	}

	public NumberQuery getNumberQuery() {
		return numberQuery;
	}

	public PayService getPayService() {
		return payService;
	}
}
