/*
 * Holds the in-memory list of people, with the host first and the demo user last, plus the current
 * person. getPeopleList builds it lazily and resetAll rebuilds it from a given list; both go
 * through initPeopleList, which drops deleted entries, keeps one host and caps the size. add, del
 * and update write to the user database, and each change of current person goes through
 * resetCurrent, which publishes it.
 */
package com.Fendavel.modules.people;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.account.UserSession;
import com.Fendavel.modules.ModuleProvider;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

/**
 * 需要考虑只有自己、超出限制个数、删除其中一个、添加其中一个等情况
 */
@Keep
public class PeopleInfoModuleImpl implements PeopleInfoModule {
    /**
     * A BehaviorSubject replays the last current person to each new subscriber.
     */
    private BehaviorSubject<PeopleInfo> mCurrentChangedSubject;
    private PeopleInfo mCurrentPeople;
    private PeopleInfo mDemoUser;
    /**
     * Null until getPeopleList or resetAll first builds it; getHost treats null as having no host.
     */
    private List<PeopleInfo> mCurrentPeopleList;

    public PeopleInfoModuleImpl() {
        mCurrentChangedSubject = BehaviorSubject.create();
    }

    private void addToList(PeopleInfo peopleInfo) {
        // The host goes to index 0; anyone else lands just before the demo user, e.g. [host, A,
        // demo] plus B gives [host, A, B, demo].
        if (peopleInfo.isHost()) {
            mCurrentPeopleList.add(0, peopleInfo);
        } else {
            mCurrentPeopleList.remove(mDemoUser);
            mCurrentPeopleList.add(peopleInfo);
            mCurrentPeopleList.add(mDemoUser);
        }
    }

    private void getFirstPeopleAndSetHost() {
        if (mCurrentPeopleList.size() == 0) {
            return;
        }
        // Index 0 is made host, marked unsynchronized and saved; it stays in place since it is
        // already first.
        PeopleInfo info = mCurrentPeopleList.get(0);
        info.setIsHost(true);
        info.setSynchronize(false);
        com.Fendavel.persistent.ModuleProvider.getDbModule().getUserDb().saveOrUpdate(info);
    }

    /**
     * 添加数据并排序
     * 排序规则：本人设为第一位，剩余按添加方式进行。演示用户放最末尾
     * 补充规则：查找当前人
     *
     * @param peopleInfoList
     */
    private PeopleInfo initPeopleList(List<PeopleInfo> peopleInfoList) {
        PeopleInfo currentPeopleItem = null;
        PeopleInfo hostInfo = null;

        // The list is rebuilt in place; the returned entry is the one equal to the previous
        // current person, or null if none survived.
        mCurrentPeopleList.clear();
        for (PeopleInfo peopleInfo : peopleInfoList) {
            //如果删除了，就不显示（也不能再当主用户或当前人）
            if (peopleInfo.getDelFlag() == PeopleChangeType.DEL.getValue()) {
                continue;
            }
            peopleInfo.init();
            mCurrentPeopleList.add(peopleInfo);

            if (peopleInfo.isHost()) {
                // Host flags after the first are cleared and saved, so storage also ends with a
                // single host.
                if (null == hostInfo) { //只保留第一个主用户
                    hostInfo = peopleInfo;
                } else {
                    //设置为辅用户
                    peopleInfo.setIsHost(false);
                    com.Fendavel.persistent.ModuleProvider.getDbModule().getUserDb().saveOrUpdate(peopleInfo);
                }
            }

            if (peopleInfo.equals(mCurrentPeople)) {
                currentPeopleItem = peopleInfo;
            }

        }

        //如果没有找到主用户，再设置一个用户为主用户
        if (null == hostInfo) {
            // This runs before the demo user is added, so the demo user is never chosen as host
            // here; with no people nothing is set.
            getFirstPeopleAndSetHost();
        } else {
            //保证主用户在第一位并且只有一个主用户
            mCurrentPeopleList.remove(hostInfo);
            mCurrentPeopleList.add(0, hostInfo);
        }

        //数量超过最大106个，只添加106个人
        if (mCurrentPeopleList.size() > MAX_PEOPLE_COUNT) {
            // Example: 110 remaining people keep the first 106, host included since it is at index
            // 0, then the demo user makes 107 entries.
            mCurrentPeopleList = mCurrentPeopleList.subList(0, MAX_PEOPLE_COUNT);
        }
        //放入演示数据
        mCurrentPeopleList.add(mDemoUser);

        return currentPeopleItem;
    }

    @Override
    public boolean add(PeopleInfo peopleInfo) {
        boolean result = false;
        if (peopleInfo != null) {
            // The list and the current person change only after the database save succeeds.
            boolean isAddSqlSuccess = com.Fendavel.persistent.ModuleProvider.getDbModule().getUserDb().saveOrUpdate(peopleInfo);
            if (isAddSqlSuccess) {
                addToList(peopleInfo);
                result = true;
                resetCurrent(peopleInfo);
            }
        }
        return result;
    }

    @Override
    public boolean del(PeopleInfo peopleInfo) {
        boolean result = true;
        // Synchronized people stay in the database with the DEL flag and marked unsynchronized;
        // others are deleted outright.
        if (peopleInfo.isSynchronized()) {
            peopleInfo.setSynchronize(false);
            peopleInfo.setDelFlag(PeopleChangeType.DEL.getValue());
            result = com.Fendavel.persistent.ModuleProvider.getDbModule().getUserDb().saveOrUpdate(peopleInfo);
        } else {
            result = com.Fendavel.persistent.ModuleProvider.getDbModule().getUserDb().delete(peopleInfo);
        }
        if (!result) {
            return false;
        }

        mCurrentPeopleList.remove(peopleInfo);

        //删除主用户需要重新设置主用户，否则永远都没有主用户了
        if (peopleInfo.isHost()) {

            //有还有一个用户，就把他设为主用户
            if (mCurrentPeopleList.size() > 1) {
                getFirstPeopleAndSetHost();
            }
        }

        // Deleting the current person switches to the host, or to the first entry when no host
        // remains.
        if (mCurrentPeople.equals(peopleInfo)) {
            PeopleInfo host = getHost();
            resetCurrent(host == null ? mCurrentPeopleList.get(0) : host);
        }

        return result;
    }

    @NonNull
    @Override
    public PeopleInfo getCurrent() {
        if (mCurrentPeople == null) {
            getPeopleList();
        }

        return mCurrentPeople;
    }

    @Override
    public Observable<PeopleInfo> getCurrentPeopleChangedObservable() {
        return mCurrentChangedSubject
                .asObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public PeopleInfo getHost() {
        if (mCurrentPeopleList == null) {
            return null;
        }
        for (PeopleInfo peopleInfo : mCurrentPeopleList) {
            if (peopleInfo.isHost()) {
                return peopleInfo;
            }
        }

        return null;
    }

    @Override
    public List<PeopleInfo> getPeopleList() {
        if (mCurrentPeopleList == null) {
            mDemoUser = PeopleInfo.getDemoUser();
            UserSession currentLogin = ModuleProvider.getAccountModule().getCurrentLogin();
            mCurrentPeopleList = new ArrayList<>();
            List<PeopleInfo> remoteInfos = new ArrayList<>();
            // Without a login an empty list is used, leaving only the demo user, who then becomes
            // current.
            if (currentLogin != null) {
                List<PeopleInfo> localInfos = PeopleInfoSync.getLocalPeopleInfos();
                initPeopleList(localInfos);
            } else {
                initPeopleList(remoteInfos);
            }
            resetCurrent(mCurrentPeopleList.get(0));
        }

        // Returns a copy, so callers cannot reorder the internal list, though the PeopleInfo
        // objects are the same ones.
        return new ArrayList<>(mCurrentPeopleList);
    }

    /**
     * 替换数据
     *
     * @param peopleInfo
     */
    @Override
    public void replace(PeopleInfo peopleInfo) {
        if (peopleInfo != null) {
            // Removal relies on equals, so the new object takes the place of the stored entry that
            // equals it, positioned by addToList.
            mCurrentPeopleList.remove(peopleInfo);
            addToList(peopleInfo);
            if (peopleInfo.equals(mCurrentPeople)) {
                resetCurrent(peopleInfo);
            }
        }
    }

    void resetAll(List<PeopleInfo> infos) {
        if (infos != null) {
            if (mCurrentPeopleList == null) {
                mDemoUser = PeopleInfo.getDemoUser();
                mCurrentPeopleList = new ArrayList<>();
            }
            PeopleInfo peopleInfo = initPeopleList(infos);
            mCurrentPeople = peopleInfo;
            // Falls back to the first entry when the old current person is gone or was the demo
            // user.
            if (peopleInfo == null || peopleInfo.equals(mDemoUser)) {
                mCurrentPeople = mCurrentPeopleList.get(0);
            }
            resetCurrent(mCurrentPeople);
        }
    }

    @Override
    public void resetCurrent(PeopleInfo peopleInfo) {
        // Null is ignored, leaving the current person and subscribers untouched.
        if (peopleInfo != null) {
            mCurrentPeople = peopleInfo;
            mCurrentChangedSubject.onNext(mCurrentPeople);
        }
    }

    @Override
    public boolean update(PeopleInfo peopleInfo) {
        boolean result = false;
        if (peopleInfo != null) {
            // Only storage gets the MOD flag and unsynchronized state; the in-memory list keeps
            // whatever object it already holds.
            peopleInfo.setSynchronize(false);
            peopleInfo.setDelFlag(PeopleChangeType.MOD.getValue());
            result = com.Fendavel.persistent.ModuleProvider.getDbModule().getUserDb().saveOrUpdate(peopleInfo);
        }
        return result;
    }

}
