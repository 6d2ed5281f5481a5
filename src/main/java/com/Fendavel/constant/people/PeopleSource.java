/*
 * Supplies people both as display names and as PeopleInfo records.
 */
package com.Fendavel.constant.people;

import com.Fendavel.Entity.PeopleInfo;

import java.util.List;

public interface PeopleSource {
	public List<String> getNames();

	public List<PeopleInfo> getPeopleList();
}
