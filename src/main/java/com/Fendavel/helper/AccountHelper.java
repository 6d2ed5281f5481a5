package com.Fendavel.helper;

import android.content.Context;

/**
 * The signed-in account of the older version's share screens; they only hold it.
 */
public class AccountHelper {
	public AccountHelper(Context context) {
	}
}
