/*
 * Stand-in for the rj common SDK's account store (com.nd.rj.common.login.store.AccountStore), which can't
 * be had: the remembered accounts, one JSON object per user name in the shared preferences
 * "rj_accounts". LoginStorage.init must run first. A remembered account keeps the mixed digest of its
 * password and its ticket, so it can sign in again without the password being typed.
 */
package com.nd.rj.common.login.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.rj.common.login.model.LoginUser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public final class AccountStore {

	private static AccountStore sInstance;

	private final SharedPreferences mPrefs;

	private AccountStore(Context context) {
		mPrefs = context.getSharedPreferences("rj_accounts", Context.MODE_PRIVATE);
	}

	public static synchronized void init(Context context) {
		if (sInstance == null) {
			sInstance = new AccountStore(context);
		}
	}

	/** The store; IllegalStateException before LoginStorage.init. */
	public static synchronized AccountStore getInstance() {
		if (sInstance == null) {
			throw new IllegalStateException("LoginStorage.init has not run");
		}
		return sInstance;
	}

	/** Keeps the user under its name (replacing what was kept), or forgets it when it is not to be remembered. */
	public void saveAccount(LoginUser user) {
		String name = user.getUserName();
		if (name == null || name.length() == 0) {
			return;
		}
		if (!user.getIsSaveAccount()) {
			deleteAccount(name);
			return;
		}
		JSONObject json = new JSONObject();
		try {
			json.put("userName", name);
			json.put("passMixedMd5", user.getUserPassMixedMd5());
			json.put("blowfish", user.getBlowfish());
			json.put("ticket", user.getTicket());
			json.put("uid", user.getOapUid());
			json.put("unitId", user.getOapUnitId());
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		mPrefs.edit().putString(name, json.toString()).commit();
	}

	/** The remembered user of that name, or null. */
	public LoginUser findAccount(String name) {
		String text = mPrefs.getString(name, null);
		if (text == null) {
			return null;
		}
		try {
			JSONObject json = new JSONObject(text);
			LoginUser user = new LoginUser();
			user.setUserName(json.getString("userName"));
			user.setIsSaveAccount(true);
			user.setUserPassMixedMd5(json.optString("passMixedMd5", null));
			user.setBlowfish(json.optString("blowfish", null));
			user.setTicket(json.optString("ticket", null));
			user.setOapUid(json.optLong("uid"));
			user.setOapUnitId(json.optInt("unitId"));
			return user;
		} catch (JSONException e) {
			return null;
		}
	}

	/** Every remembered user, by name. */
	public ArrayList<LoginUser> getAccounts() {
		ArrayList<LoginUser> users = new ArrayList<LoginUser>();
		for (String name : new TreeMap<String, Object>((Map<String, ?>) mPrefs.getAll()).keySet()) {
			LoginUser user = findAccount(name);
			if (user != null) {
				users.add(user);
			}
		}
		return users;
	}

	public void deleteAccount(String name) {
		mPrefs.edit().remove(name).commit();
	}
}
