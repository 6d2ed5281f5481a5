package com.ralrazo.CommData;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The older version's running state, shared by its screens: today's date, the stored sign-ins,
 * the language, what the start screen still has to load, and the last results and errors.
 */
public class AppState {
	/** Today, as {@link com.Fendavel.ComFun.DateHelp#init()} read it. */
	public static DateInfo today = new DateInfo(System.currentTimeMillis());
	/** The language the screens show (null: the phone's) and its name kept across recreation. */
	public static Locale locale = null;
	public static String languageType = "";
	public static float density = 1f;

	/** Stored sign-ins ({@link Account}), the one chosen and the one signed in (-1: none). */
	public static ArrayList<Account> accounts = new ArrayList<Account>();
	public static int accountIndex = -1;
	public static int loginIndex = -1;
	public static boolean autoLoginPending = false;

	/** Where the sign-in screen goes when done, and the screen mode before a setting. */
	public static int navTarget = 0;
	public static int currentMode = 0;

	public static boolean needLoadUserData = true;
	public static int showPosition = 0;
	/** The avatar of the signed-in user; empty when none. */
	public static String userAvatar = "";
	/** A text added to the keys of asked readings; empty when none. */
	public static String extraQuery = "";

	public static boolean isProcessing = false;
	public static int pendingResult = 0;
	public static int loadStatus = 0;
	public static int errorCode = 0;
	public static int lastErrorCode = -1;
}
