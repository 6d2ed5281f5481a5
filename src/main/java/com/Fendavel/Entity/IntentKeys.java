package com.Fendavel.Entity;

/**
 * The extras the older version's screens pass each other.
 */
public class IntentKeys {
	/** The address a web screen opens. */
	public static final String URL = "url";
	/** The title it shows. */
	public static final String TITLE = "title";
	/** A result as JSON text. */
	public static final String RESULT = "result";
	/** The names the result is about, "a|b". */
	public static final String NAMES = "names";
}
