/*
 * Contract for the people list module, bound to PeopleInfoModuleImpl: add, delete, update and
 * replace people, find the host, and track the current person, whose changes are published through
 * an observable.
 */
package com.Fendavel.modules.people;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.modules.Module;
import com.Fendavel.modules.ModuleBinding;

import java.util.List;

import rx.Observable;

@ModuleBinding(implementation = PeopleInfoModuleImpl.class)
@Keep
public interface PeopleInfoModule extends Module {

    /**
     * Cap on listed people before the implementation appends the demo user.
     */
    public final static int MAX_PEOPLE_COUNT = 106;

    boolean add(PeopleInfo peopleInfo);

    boolean del(PeopleInfo peopleInfo);

    @NonNull
    PeopleInfo getCurrent();

    Observable<PeopleInfo> getCurrentPeopleChangedObservable();

    @Nullable
    PeopleInfo getHost();

    List<PeopleInfo> getPeopleList();

    void replace(PeopleInfo peopleInfo);

    void resetCurrent(PeopleInfo peopleInfo);

    boolean update(PeopleInfo peopleInfo);

}
