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

	/** Keeps a reading for the function, person and date; 0 (kept). */
	public int saveCache(int funcId, Object result, PersonInfo person, Object date) {
		agent.saveCache(funcId, person, date, result);
		return 0;
	}

	/** As readCache, for readings kept without a person (the weather). */
	public boolean loadCache(int funcId, PersonInfo person, Object date, Object result) {
		return readCache(funcId, person, date, result);
	}

	/**
	 * The reading of a number or name kept for a function: the person names what was asked (e.g.
	 * the phone number). Fills result and answers true when one is kept; with no result to fill,
	 * keeps the value given (a reading unlocked) and answers true.
	 */
	public boolean execute(int funcId, Object value, PersonInfo person, Object result) {
		if (result == null) {
			if (person == null)
				return false;
			agent.saveCache(funcId, null, person.sPersonName, value);
			return true;
		}
		PersonInfo asked = value instanceof PersonInfo ? (PersonInfo) value : person;
		return asked != null && agent.queryCache(funcId, null, asked.sPersonName, result);
	}

	/** The reading kept for a function and a person asked about (e.g. a pair of names); false when none. */
	public boolean query(int funcId, PersonInfo person, Object date, Object result) {
		return person != null && agent.queryCache(funcId, null, person.sPersonName, result);
	}
}
