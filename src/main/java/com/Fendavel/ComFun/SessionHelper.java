package com.Fendavel.ComFun;

import android.content.Context;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.modules.ModuleProvider;
import com.ralrazo.CommData.UserInfo;

/**
 * The person of the older home screen: the current person of the live people store (id -1 for the
 * demo person), read again by init and loadLocalUser, forgotten by clear.
 */
public class SessionHelper {
	private static UserInfo current;

	private SessionHelper() {
	}

	/** Reads the current person after a sign-in. */
	public static void init(Context context) {
		loadLocalUser(context);
	}

	/** Reads the current person kept on the phone. */
	public static void loadLocalUser(Context context) {
		current = toUser(ModuleProvider.getPeopleInfoModule().getCurrent());
	}

	/** The current person; the demo person (id -1) when none was read. */
	public static UserInfo getCurrentUser() {
		if (current == null)
			current = toUser(ModuleProvider.getPeopleInfoModule().getCurrent());
		return current;
	}

	public static void clear() {
		current = null;
	}

	private static UserInfo toUser(PeopleInfo p) {
		UserInfo user = new UserInfo();
		if (p == null)
			return user;
		user.id = p.isDemo() ? -1 : Math.max(0, ModuleProvider.getPeopleInfoModule().getPeopleList().indexOf(p));
		user.name = p.sPersonName == null ? "" : p.sPersonName;
		user.year = p.iYear;
		user.month = p.iMonth;
		user.day = p.iDay;
		user.birthday = String.format("%04d-%02d-%02d", p.iYear, p.iMonth, p.iDay);
		return user;
	}
}
