package com.Fendavel.Entity;

/**
 * The current person as the older screens' user list hands it out.
 */
public class UserInfo extends PersonInfo {
	private static final long serialVersionUID = 1L;
}
