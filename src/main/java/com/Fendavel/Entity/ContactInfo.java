package com.Fendavel.Entity;

/** A reading of the older number test (phone, QQ or plate): whose it is, its text, its stars. */
public class ContactInfo {
	public String name = "";
	/** The detail is shown only when unlocked. */
	public boolean unlocked;
	public String detail = "";
	/** 1-5. */
	public int starLevel;
}
