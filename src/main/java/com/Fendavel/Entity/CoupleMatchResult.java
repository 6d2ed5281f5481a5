package com.Fendavel.Entity;

/** The older quick match's star-sign pairing: a score, a text for him, one for her, a conclusion. */
public class CoupleMatchResult {
	/** 0-100. */
	public int score;
	public String maleText = "";
	public String femaleText = "";
	public String conclusion = "";
}
