package com.Fendavel.Entity;

/** The older quick match's 八字 pairing of two names: a score (stars) and its texts. */
public class PairMatchResult {
	/** 0-100. */
	public int score;
	public String summary = "";
	public String detail = "";
}
