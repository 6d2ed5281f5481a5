package com.ralrazo.CommData;

import java.io.Serializable;

/**
 * A sign-in of the older version: the account name and, when asked to keep it, its password;
 * uapUid is the numeric user id of the session.
 */
public class Account implements Serializable {
	private static final long serialVersionUID = 1L;

	public long id;
	public String account = "";
	public String password = "";
	public boolean savePassword;
	public boolean autoLogin;
	public long uapUid;

	public long getUapUid() {
		return uapUid;
	}
}
