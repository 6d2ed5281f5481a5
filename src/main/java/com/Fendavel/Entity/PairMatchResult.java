package com.Fendavel.Entity;

/**
 * A match of two zodiac signs: stars 1-5, a one-line summary and the explanation.
 */
public class PairMatchResult {
	public int score;
	public String summary = "";
	public String detail = "";
}
