package com.ralrazo.CommData;

/** The person the older home screen shows: id (-1 for the demo person), name and birthday. */
public class UserInfo {
	public int id = -1;
	public String name = "";
	/** "yyyy-MM-dd". */
	public String birthday = "";
	public int year;
	public int month;
	public int day;
}
