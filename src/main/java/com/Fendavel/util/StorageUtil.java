/*
 * Returns the external storage root only when its state is "mounted", otherwise an empty string,
 * and resolves app database file paths through the Context.
 */
package com.Fendavel.util;

import android.content.Context;
import android.os.Environment;

public class StorageUtil {
	public static String getExternalStoragePath() {
		String str = "";
		if (isExternalStorageMounted())
			return Environment.getExternalStorageDirectory().toString();
		return str;
	}

	public static boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals("mounted");
	}

	public static String getDatabasePath(Context context, String dbname) {
		return context.getDatabasePath(dbname).toString();
	}
}
