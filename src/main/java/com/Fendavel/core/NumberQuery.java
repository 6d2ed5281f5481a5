package com.Fendavel.core;

import android.content.Context;

import com.Fendavel.Entity.QueryResult;
import com.Fendavel.Entity.TITLE_EXP;
import com.Fendavel.cache.DbManager;
import com.Fendavel.contract.FortuneApi;

/**
 * QQ and car-plate readings from the app's local data, as the live number test reads them.
 */
public class NumberQuery {
	private final Context context;

	public NumberQuery(Context context) {
		this.context = context;
	}

	private FortuneApi source() {
		return DbManager.getInstance(context).getDataSource();
	}

	/** Fills the reading of a QQ number; false when the data has none. */
	public boolean queryQQ(String number, QueryResult result) {
		TITLE_EXP exp = new TITLE_EXP();
		boolean found = source().fillTitle(number, exp);
		result.title = exp.sTitle == null ? "" : exp.sTitle;
		result.detail = exp.sExplain == null ? "" : exp.sExplain;
		return found;
	}

	/** The reading of a plate number given alone. */
	public String queryCar(String number) {
		return source().getDetail(number);
	}

	/** The reading of a plate of a region prefix, its first letter and its other characters. */
	public String queryCarWithPrefix(String prefix, String letter, String numbers) {
		return source().getFortuneText(prefix, letter, numbers);
	}
}
