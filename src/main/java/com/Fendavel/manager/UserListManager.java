package com.Fendavel.manager;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.people.PeopleInfoModule;

import java.util.List;

/** The older people manager's list check after a change: the current person must still be in the list. */
public class UserListManager {
	private UserListManager() {
	}

	/** When the current person was deleted, the host (or the first person) becomes current. */
	public static void CheckBirthGuid() {
		PeopleInfoModule people = ModuleProvider.getPeopleInfoModule();
		List<PeopleInfo> list = people.getPeopleList();
		PeopleInfo current = people.getCurrent();
		if (list == null || list.isEmpty() || (current != null && list.contains(current)))
			return;
		PeopleInfo host = people.getHost();
		people.resetCurrent(host != null ? host : list.get(0));
	}
}
