package com.Fendavel.model;

/** What the older main screen keeps between refreshes: the day's fortune as the server sent it (FateInfo's JSON). */
public class DataCache {
	public static String fateJson = "";
}
