package com.Fendavel.core;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.Entity.PersonInfo;
import com.Fendavel.Entity.UserInfo;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.people.PeopleInfoModule;

import java.util.ArrayList;
import java.util.List;

/**
 * The older screens' list of people, read from the live people store (host first, demo person
 * last). It keeps a copy until refreshed; the current person is the store's current one.
 */
public class UserList {
	private final ArrayList<PersonInfo> persons = new ArrayList<PersonInfo>();
	private boolean loaded;
	private int selectedIndex = -1;

	private PeopleInfoModule store() {
		return ModuleProvider.getPeopleInfoModule();
	}

	public boolean isLoaded() {
		return loaded;
	}

	/** Reads the store into the list. */
	public void load() {
		List<PeopleInfo> people = store().getPeopleList();
		persons.clear();
		for (int i = 0; i < people.size(); i++) {
			PersonInfo p = new PersonInfo();
			p.fill(people.get(i), i);
			persons.add(p);
		}
		loaded = true;
	}

	private void ensureLoaded() {
		if (!loaded) {
			load();
		}
	}

	/** Marks the copy stale before the store is changed; the next read loads it again. */
	public void prepareUpdate() {
		loaded = false;
	}

	public void refresh() {
		load();
	}

	public void reload() {
		load();
	}

	public PersonInfo reloadCurrentPerson() {
		load();
		return getCurrentPerson();
	}

	public int getCount() {
		ensureLoaded();
		return persons.size();
	}

	public ArrayList<PersonInfo> getPersonList() {
		ensureLoaded();
		return persons;
	}

	public String getGuid(int index) {
		ensureLoaded();
		return persons.get(index).sGuid;
	}

	private PersonInfo byGuid(PeopleInfo p) {
		ensureLoaded();
		if (p == null) {
			return null;
		}
		for (PersonInfo person : persons) {
			if (p.sGuid != null && p.sGuid.equals(person.sGuid)) {
				return person;
			}
		}
		return null;
	}

	public PersonInfo getCurrentPerson() {
		return byGuid(store().getCurrent());
	}

	/** The current person as a user; null when the list holds nobody. */
	public UserInfo getCurrentUser() {
		PersonInfo p = getCurrentPerson();
		if (p == null) {
			return null;
		}
		UserInfo u = new UserInfo();
		PeopleInfo row = store().getCurrent();
		u.fill(row, p.iPeopleId);
		return u;
	}

	public PersonInfo getHost() {
		return byGuid(store().getHost());
	}

	/** The host, or the current person while nobody is host. */
	public PersonInfo getMainUser() {
		PersonInfo host = getHost();
		return host != null ? host : getCurrentPerson();
	}

	public PersonInfo getOwner() {
		return getMainUser();
	}

	/** Makes the person at index the store's current person. */
	public void setCurrentIndex(int index) {
		List<PeopleInfo> people = store().getPeopleList();
		store().resetCurrent(people.get(index));
	}

	/** Chooses the person a manage screen edits. */
	public void setSelected(int index) {
		ensureLoaded();
		if (index >= 0 && index < persons.size()) {
			selectedIndex = index;
		}
	}

	public PersonInfo getSelectedPerson() {
		ensureLoaded();
		if (selectedIndex >= 0 && selectedIndex < persons.size()) {
			return persons.get(selectedIndex);
		}
		return getCurrentPerson();
	}
}
