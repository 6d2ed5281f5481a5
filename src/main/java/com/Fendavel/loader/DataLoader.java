package com.Fendavel.loader;

import android.content.Context;

/**
 * The data loader of the older version's share screens; they only hold it.
 */
public class DataLoader {
	final Context context;

	public DataLoader(Context context) {
		this.context = context;
	}
}
