package com.Fendavel.data;

import android.content.Context;

import com.Fendavel.Entity.PersonInfo;
import com.Fendavel.core.DataAgent;

/**
 * The older screens' store of fetched readings, by function number, person and date.
 */
public class ContextHelper {
	private final DataAgent agent;

	public ContextHelper(Context context) {
		agent = new DataAgent(context);
	}

	/** Fills result with the reading kept for the function, person and date; false when none. */
	public boolean readCache(int funcId, PersonInfo person, Object date, Object result) {
		return agent.queryCache(funcId, person, date, result);
	}

	/** Keeps a reading for the function, person and date. */
	public void saveCache(int funcId, Object result, PersonInfo person, Object date) {
		agent.saveCache(funcId, person, date, result);
	}
}
