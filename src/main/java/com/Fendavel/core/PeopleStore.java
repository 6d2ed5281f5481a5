package com.Fendavel.core;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.Entity.PersonInfo;
import com.Fendavel.UI.R;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.people.PeopleInfoModule;

/**
 * Adds, changes and deletes people for the older screens, in the live people store.
 */
public class PeopleStore {

	private PeopleInfoModule store() {
		return ModuleProvider.getPeopleInfoModule();
	}

	private PeopleInfo find(String guid) {
		for (PeopleInfo p : store().getPeopleList()) {
			if (!p.isDemo() && p.sGuid.equals(guid)) {
				return p;
			}
		}
		return null;
	}

	/** 0 when stored, otherwise the string of the failure to show. */
	public int addUser(PersonInfo person) {
		return addPerson(person) == 0 ? 0 : R.string.error_new_30;
	}

	/** The host, or null while nobody was added. */
	public PersonInfo getHostUser() {
		PeopleInfo host = store().getHost();
		if (host == null) {
			return null;
		}
		PersonInfo p = new PersonInfo();
		p.fill(host, 0);
		return p;
	}

	/** 0 when the person was stored (a new host takes the place of the old one), 1 otherwise. */
	public int addPerson(PersonInfo person) {
		if (store().getPeopleList().size() > PeopleInfoModule.MAX_PEOPLE_COUNT) {
			return 1;
		}
		PeopleInfo row = person.copyTo(new PeopleInfo());
		PeopleInfo oldHost = null;
		if (row.bIsHost) {
			oldHost = store().getHost();
			if (oldHost != null) {
				oldHost.bIsHost = false;
				store().update(oldHost);
			}
		}
		if (!store().add(row)) {
			if (oldHost != null) {
				oldHost.bIsHost = true;
				store().update(oldHost);
			}
			return 1;
		}
		person.sGuid = row.sGuid;
		return 0;
	}

	/** 1 when the person was deleted, 0 otherwise. */
	public int deletePerson(String guid) {
		PeopleInfo p = find(guid);
		return p != null && store().del(p) ? 1 : 0;
	}

	/** 1 when the person's new data was stored, 0 otherwise. */
	public int updatePerson(String guid, PersonInfo person) {
		PeopleInfo p = find(guid);
		if (p == null) {
			return 0;
		}
		person.sGuid = guid;
		person.copyTo(p);
		if (!store().update(p)) {
			return 0;
		}
		store().replace(p);
		return 1;
	}
}
