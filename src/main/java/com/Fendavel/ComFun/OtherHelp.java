package com.Fendavel.ComFun;

import android.content.Context;

import com.Fendavel.util.CommonUtils;

/**
 * The older version's small helpers.
 */
public class OtherHelp {

	/** dp to whole pixels. */
	public static int dipToPx(Context context, float dp) {
		return CommonUtils.dpToPx(context, dp);
	}
}
