/*
 * Filters the people list from the people-info module into name lists or PeopleInfo lists. Each
 * constant re-reads the module list on every call, drops demo entries, and keeps males, non-males
 * or everyone. Results are new ArrayLists that the caller may modify. Nothing is cached, so
 * changes in the module show up on the next call.
 */
package com.Fendavel.constant.people;

import android.support.annotation.NonNull;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.modules.ModuleProvider;

import java.util.ArrayList;
import java.util.List;

public enum PeopleFilter implements PeopleSource {
	MALE() {
		@Override
		@NonNull
		public List<String> getNames() {
			List<PeopleInfo> peopleList = ModuleProvider.getPeopleInfoModule().getPeopleList();
			List<String> names = new ArrayList<>();
			// A null module list yields an empty name list rather than an exception.
			if (peopleList != null) {
				for (PeopleInfo people : peopleList) {
					if (!people.isDemo() && people.isMale()) {
						names.add(people.getPersonName());
					}
				}
			}

			return names;
		}

		@NonNull
		@Override
		public List<PeopleInfo> getPeopleList() {
			List<PeopleInfo> peopleList = ModuleProvider.getPeopleInfoModule().getPeopleList();
			List<PeopleInfo> filtered = new ArrayList<>();
			// Unlike getNames, there is no null check here, so the module list must be non-null.
			for (PeopleInfo people : peopleList) {
				if (!people.isDemo() && people.isMale()) {
					filtered.add(people);
				}
			}
			return filtered;
		}
	},
	FEMALE {
		@Override
		@NonNull
		public List<String> getNames() {
			List<PeopleInfo> peopleList = ModuleProvider.getPeopleInfoModule().getPeopleList();
			List<String> names = new ArrayList<>();
			if (peopleList != null) {
				for (PeopleInfo people : peopleList) {
					// Anyone not flagged male counts here, so FEMALE and MALE together cover every
					// non-demo person.
					if (!people.isDemo() && !people.isMale()) {
						names.add(people.getPersonName());
					}
				}
			}

			return names;
		}

		@NonNull
		@Override
		public List<PeopleInfo> getPeopleList() {
			List<PeopleInfo> peopleList = ModuleProvider.getPeopleInfoModule().getPeopleList();
			List<PeopleInfo> filtered = new ArrayList<>();
			for (PeopleInfo people : peopleList) {
				if (!people.isDemo() && !people.isMale()) {
					filtered.add(people);
				}
			}
			return filtered;
		}
	},
	ALL {
		@Override
		@NonNull
		public List<String> getNames() {
            List<PeopleInfo> peopleList = ModuleProvider.getPeopleInfoModule().getPeopleList();
            List<String> names = new ArrayList<>();
            if (peopleList != null) {
                for (PeopleInfo people : peopleList) {
                    if (!people.isDemo()) {
                        // ALL collects getSimpleName, while MALE and FEMALE collect getPersonName.
                        names.add(people.getSimpleName());
                    }
                }
            }

            return names;
		}

		@Override
		@NonNull
		public List<PeopleInfo> getPeopleList() {
			List<PeopleInfo> filtered = new ArrayList<>();
            for (PeopleInfo people: ModuleProvider.getPeopleInfoModule().getPeopleList()) {
                if (!people.isDemo()) {
                    filtered.add(people);
                }
            }
            return filtered;
		}
	}
}
