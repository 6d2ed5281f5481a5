/*
 * Stand-in for the maker's SNS share library's added site entry (com.nd.android.snsshare.SnsCustomItem),
 * which can't be had: a site added to the library (its type number, name and icon file) and, as the
 * screens read it from the preferences "Association", whether it is chosen or bound.
 */
package com.nd.android.snsshare;

public class SnsCustomItem {

	/** The site's type number; also its id in the share editor. */
	public final int type;
	public final int id;
	public final String name;
	public final String iconPath;
	public boolean selected;
	public boolean associated;

	public SnsCustomItem(int type, String name, String iconPath) {
		this.type = type;
		this.id = type;
		this.name = name;
		this.iconPath = iconPath;
	}
}
