package com.Fendavel.Entity;

/**
 * The extras of the older version's WeChat share screen: the page shared and its text.
 */
public class ShareExtras {
	public static final String KEY_URL = "share_url";
	public static final String KEY_TEXT = "share_text";
}
