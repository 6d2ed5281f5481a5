package com.Fendavel.core;

/**
 * The older version's data access: its people (as the user manager and as the people data).
 */
public class DataManager {
	private final PeopleStore people = new PeopleStore();

	public PeopleStore getUserManager() {
		return people;
	}

	public PeopleStore getPeopleData() {
		return people;
	}
}
