package com.Fendavel.CustomClass.account;

/**
 * The user signed in through the older version's login: the server's user id and the sign-in
 * status (1 signed in online, -3 signed in offline with a saved account, 0 none).
 */
public class CurrentUser {
	private static String id = "0";
	private static int status;

	private CurrentUser() {
	}

	public static String getId() {
		return id;
	}

	static int getStatus() {
		return status;
	}

	/** Called when the server accepts a sign-in. */
	public static void set(String userId, int loginStatus) {
		id = userId == null || userId.length() == 0 ? "0" : userId;
		status = loginStatus;
	}
}
