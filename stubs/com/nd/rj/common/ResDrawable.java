/*
 * Stand-in for the rj common SDK's drawable constants (com.nd.rj.common.ResDrawable), which can't be
 * had: each points at the drawable of the app's R (res/drawable/rj_*.xml placeholders).
 */
package com.nd.rj.common;

import com.Fendavel.UI.R;

public final class ResDrawable {

	private ResDrawable() {
	}

	public static final int star_on = R.drawable.rj_star_on;
	public static final int star_off = R.drawable.rj_star_off;
	public static final int default_icon = R.drawable.rj_default_icon;
}
