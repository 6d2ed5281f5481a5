/*
 * Stand-in for the maker's SNS share library's built-in site entry (com.nd.android.snsshare.SnsItemRes),
 * which can't be had: a site the library knows (its type number, icon and name resources) and, as the
 * screens read it from the preferences "Association" ("type" + number), whether it is chosen
 * (selected, the share editor) or bound (associated, the site list).
 */
package com.nd.android.snsshare;

public class SnsItemRes {

	/** The site's type number; also its id in the share editor. */
	public final int type;
	public final int id;
	public final int iconResId;
	public final int nameResId;
	public boolean selected;
	public boolean associated;

	public SnsItemRes(int type, int iconResId, int nameResId) {
		this.type = type;
		this.id = type;
		this.iconResId = iconResId;
		this.nameResId = nameResId;
	}
}
