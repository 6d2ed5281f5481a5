package com.Fendavel.Entity;

/**
 * The answer of a local number reading: its title and its explanation.
 */
public class QueryResult {
	public String title = "";
	public String detail = "";
}
