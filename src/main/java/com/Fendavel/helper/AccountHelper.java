package com.Fendavel.helper;

import android.content.Context;

/**
 * The signed-in account of the older version's share screens; they only hold it.
 */
public class AccountHelper {
	final Context context;

	public AccountHelper(Context context) {
		this.context = context;
	}
}
