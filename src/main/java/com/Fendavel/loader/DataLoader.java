package com.Fendavel.loader;

import android.content.Context;

/**
 * The data loader of the older version's share screens; they only hold it.
 */
public class DataLoader {
	public DataLoader(Context context) {
	}
}
