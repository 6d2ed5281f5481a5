package com.Fendavel.manager;

import android.content.Context;

import com.Fendavel.Entity.PersonInfo;
import com.Fendavel.core.UserList;
import com.Fendavel.data.CityManager;

/**
 * The older version's people for views outside a screen: the host and the current person, read
 * from the live people store.
 */
public class PersonManager {
	private static PersonManager instance;
	private final UserList userList = new UserList();
	private PersonManager() {
	}

	public static synchronized PersonManager getInstance(Context context) {
		if (instance == null) {
			instance = new PersonManager();
		}
		return instance;
	}

	/** The people are read from the live people store: no city manager is needed. */
	public void setCityManager(CityManager cityManager) {
	}

	public PersonInfo getMainUser() {
		userList.refresh();
		return userList.getMainUser();
	}

	public PersonInfo getCurrentUser() {
		userList.refresh();
		return userList.getCurrentPerson();
	}
}
