package com.Fendavel.Entity;

/**
 * The page of the older version's function screens now in front.
 */
public class Config {
	public static int currentPage = 0;
}
