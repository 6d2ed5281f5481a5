package com.Fendavel.Entity;

/** Extras of the intent that hands a page to share (its link and its text) to the share screen. */
public class ShareExtras {
	/** The link of the page to share. */
	public static final String KEY_URL = "share_url";
	/** The text shared with the link. */
	public static final String KEY_TEXT = "share_text";
}
