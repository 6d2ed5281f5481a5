/*
 * Stand-in for the rj common SDK's signed-in user (com.nd.rj.common.login.model.LoginUser), which can't
 * be had: the account name, whether it is remembered, and what a sign-in hands back (user and unit id,
 * ticket, session key) with the mixed digest of the password that a remembered account signs in with.
 */
package com.nd.rj.common.login.model;

import java.io.Serializable;

public class LoginUser implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userName;
	private boolean isSaveAccount;
	private String userPassMixedMd5;
	private String blowfish;
	private String ticket;
	private long oapUid;
	private int oapUnitId;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public boolean getIsSaveAccount() {
		return isSaveAccount;
	}

	public void setIsSaveAccount(boolean isSaveAccount) {
		this.isSaveAccount = isSaveAccount;
	}

	public String getUserPassMixedMd5() {
		return userPassMixedMd5;
	}

	public void setUserPassMixedMd5(String userPassMixedMd5) {
		this.userPassMixedMd5 = userPassMixedMd5;
	}

	public String getBlowfish() {
		return blowfish;
	}

	public void setBlowfish(String blowfish) {
		this.blowfish = blowfish;
	}

	public String getTicket() {
		return ticket;
	}

	public void setTicket(String ticket) {
		this.ticket = ticket;
	}

	public long getOapUid() {
		return oapUid;
	}

	public void setOapUid(long oapUid) {
		this.oapUid = oapUid;
	}

	public int getOapUnitId() {
		return oapUnitId;
	}

	public void setOapUnitId(int oapUnitId) {
		this.oapUnitId = oapUnitId;
	}
}
