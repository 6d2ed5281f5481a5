package com.Fendavel.Entity;

/** The older quick match's pairing of two birthdays: a score, a summary, the detail, a conclusion. */
public class DateMatchResult {
	/** 0-100. */
	public int score;
	public String summary = "";
	public String detail = "";
	public String conclusion = "";
}
