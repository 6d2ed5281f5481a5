package com.Fendavel.Entity;

/**
 * A match of a man's and a woman's star sign: stars 1-5, a text on each and the conclusion.
 */
public class CoupleMatchResult {
	public int score;
	public String maleText = "";
	public String femaleText = "";
	public String conclusion = "";
}
