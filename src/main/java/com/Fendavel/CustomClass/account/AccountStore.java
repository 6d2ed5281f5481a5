package com.Fendavel.CustomClass.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.Fendavel.component.ComponentConfig;
import com.ralrazo.CommData.Account;
import com.ralrazo.CommData.AppState;
import com.ralrazo.CommData.SettingsState;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts the older version's login keeps on the phone (AppState.accounts), stored as a JSON
 * list in its own preferences, and the last account's id (SettingsState.lastAccountId).
 */
public class AccountStore {
	private static final String PREFS = "old_accounts";
	private static final String KEY_ACCOUNTS = "accounts";
	private static final String KEY_LAST = "lastAccountId";

	private AccountStore() {
	}

	private static SharedPreferences prefs() {
		return ComponentConfig.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** Adds an account; false when one with its id or name is already kept. */
	public static boolean insert(Account a) {
		List<Account> all = load();
		for (Account other : all) {
			if (other.id == a.id || other.account.equals(a.account))
				return false;
		}
		all.add(a);
		return save(all);
	}

	/** Writes an account back under its id; false when none has that id. */
	public static boolean update(Account a) {
		List<Account> all = load();
		for (int i = 0; i < all.size(); i++) {
			if (all.get(i).id == a.id) {
				all.set(i, a);
				return save(all);
			}
		}
		return false;
	}

	/** Reads the kept accounts into AppState.accounts. */
	public static boolean reload() {
		List<Account> all = load();
		AppState.accounts.clear();
		AppState.accounts.addAll(all);
		SettingsState.lastAccountId = prefs().getInt(KEY_LAST, 0);
		return true;
	}

	/** The sign-in of the current user. */
	public static LoginInfo getLoginInfo() {
		return new LoginInfo(CurrentUser.getId(), CurrentUser.getStatus());
	}

	/** Keeps the id of the account that signed in last. */
	public static void saveSettings() {
		prefs().edit().putInt(KEY_LAST, SettingsState.lastAccountId).apply();
	}

	private static List<Account> load() {
		List<Account> all = new ArrayList<Account>();
		try {
			JSONArray array = new JSONArray(prefs().getString(KEY_ACCOUNTS, "[]"));
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				Account a = new Account();
				a.id = o.optInt("id");
				a.account = o.optString("account");
				a.savePassword = o.optBoolean("savePassword", true);
				a.password = a.savePassword ? o.optString("password") : "";
				a.autoLogin = o.optBoolean("autoLogin");
				all.add(a);
			}
		} catch (JSONException e) {
			// a damaged list is read as empty
		}
		return all;
	}

	private static boolean save(List<Account> all) {
		JSONArray array = new JSONArray();
		try {
			for (Account a : all) {
				JSONObject o = new JSONObject();
				o.put("id", a.id);
				o.put("account", a.account);
				o.put("savePassword", a.savePassword);
				o.put("password", a.savePassword ? a.password : "");
				o.put("autoLogin", a.autoLogin);
				array.put(o);
			}
		} catch (JSONException e) {
			return false;
		}
		return prefs().edit().putString(KEY_ACCOUNTS, array.toString()).commit();
	}

	/** A sign-in: the user id (0 for none) and its status. */
	public static class LoginInfo {
		private final long userId;
		private final int status;

		LoginInfo(String id, int status) {
			long value;
			try {
				value = Long.parseLong(id);
			} catch (NumberFormatException e) {
				value = 0;
			}
			this.userId = value;
			this.status = status;
		}

		public long getUserId() {
			return userId;
		}

		public int getStatus() {
			return status;
		}
	}
}
