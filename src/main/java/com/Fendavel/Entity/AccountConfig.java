/*
 * Stores per-account settings: a coin count, push and scjx flags, a people-info sync flag with its
 * server version, and the last sign time. Each field is written to JSON under the short key in its
 * FieldAlias. Every setter changes one field and then calls update, so each change is saved at
 * once. Callers need no separate save step.
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.persistent.ModuleProvider;
import com.ralrazo.CommData.DateInfo;

@Keep
public class AccountConfig {

    /**
     * The alias is the JSON key name; renaming it breaks reading of settings already saved under
     * the old key.
     */
    @FieldAlias(value = "coin")
    private int mCoin = 0;

    @FieldAlias(value = "push")
    private boolean mNeedPush = false;

    @FieldAlias(value = "scjx")
    private boolean mOpenLjjSCJX = false;

    @FieldAlias(value = "info_sync")
    private boolean mIsPeopleInfoSynchronized = false;

    @FieldAlias(value = "sign")
    private long mLastSignTime = 0;

    @FieldAlias(value = "people_version")
    private int mServerPeopleInfoVersion = 0;

    /**
     * Serializes the whole object, not just the changed field, into a LocalData whose id is
     * AccountConfig plus the language string, then saves it with saveOrUpdate.
     */
    private void update() {
        LocalData data = new LocalData(AccountConfig.class);
        data.setResultObject(this);
        ModuleProvider.getDbModule().getUserDb().saveOrUpdate(data);
    }

    public int getCoin() {
        return mCoin;
    }

    public int getServerPeopleInfoVersion() {
        return mServerPeopleInfoVersion;
    }

    public boolean isNeedPush() {
        return mNeedPush;
    }

    public boolean isOpenLjjSCJX() {
        return mOpenLjjSCJX;
    }

    public boolean isPeopleInfoSynchronized() {
        return mIsPeopleInfoSynchronized;
    }

    /**
     * A stored time of zero means "never signed" and returns false without building a DateInfo.
     * Any other value counts only when DateInfo reports it falls on today, so yesterday's sign
     * gives false.
     */
    public boolean isSigned() {
        return mLastSignTime == 0 ? false : new DateInfo(mLastSignTime).isToday();
    }

    public void setCoin(int mCoin) {
        this.mCoin = mCoin;
        update();
    }

    public void setLastSignTime(long mLastSignTime) {
        this.mLastSignTime = mLastSignTime;
        update();
    }

    public void setNeedPush(boolean mNeedPush) {
        this.mNeedPush = mNeedPush;
        update();
    }

    public void setOpenLjjSCJX(boolean mOpenLjjSCJX) {
        this.mOpenLjjSCJX = mOpenLjjSCJX;
        update();
    }

    /**
     * This setter can only set the flag to true; nothing in this class sets it back to false.
     */
    public void setPeopleInfoSynchronized() {
        this.mIsPeopleInfoSynchronized = true;
        update();
    }

    public void setServerPeopleInfoVersion(int serverPeopleInfoVersion) {
        mServerPeopleInfoVersion = serverPeopleInfoVersion;
        update();
    }

}
