package com.Fendavel.Entity;

import android.content.res.Resources;

/**
 * The older version's screen and navigation state, shared by its screens.
 */
public class AppConfig2 {
	/** The display's size in pixels. */
	public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
	public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

	/** The code of the screen in front (-1: none), kept to come back to after pay or input. */
	public static int activityCode = -1;
	public static int currentPage = 0;
	public static int pageIndex = 0;
	public static int pageId = 0;
	/** The function last opened. */
	public static int functionId = 0;
	/** Whether the start screen still has to check the sign-in. */
	public static boolean needLoginCheck = false;
	public static boolean payWindowOpen = false;
	/** A notice to show once on the start screen; empty when none. */
	public static String alertText = "";
	/** The language suffix of the data asked for; empty for Simplified Chinese. */
	public static String language = "";
	public static boolean taiwanLocale = false;
	/** Text removed from the titles of readings; empty when none. */
	public static String titleFilter = "";
	/** The signed-in account's id; empty when nobody is signed in. */
	public static String loginId = "";
}
