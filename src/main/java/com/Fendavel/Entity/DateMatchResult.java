package com.Fendavel.Entity;

/**
 * A match of two birthdays: stars 1-5, the summary, the explanation and the conclusion.
 */
public class DateMatchResult {
	public int score;
	public String summary = "";
	public String detail = "";
	public String conclusion = "";
}
