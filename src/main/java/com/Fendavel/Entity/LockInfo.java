/*
 * Records an unlock flag, a shared-lock flag and a description. Both flags are written only by
 * setStatus, which derives them from a LockType looked up by a numeric code.
 */
package com.Fendavel.Entity;

import com.Fendavel.tools.json.annotation.Cached;
import com.Fendavel.fortune.lock.LockType;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

@Cached
public class LockInfo implements Serializable {
    private boolean mIsUnlock;
    private boolean mIsSharedLock;
    private String mLockDesc;

    public LockInfo() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getLockDesc() {
        return mLockDesc;
    }

    public boolean isSharedLock() {
        return mIsSharedLock;
    }

    public boolean isUnlock() {
        return mIsUnlock;
    }

    public void setLockDesc(String mLockDesc) {
        this.mLockDesc = mLockDesc;
    }

    /**
     * Both flags are overwritten from the same lookup result, so they always describe one code;
     * mLockDesc is left unchanged.
     */
    public void setStatus(int code) {
        LockType lockType = LockType.getTypeByCode(code);
        mIsUnlock = lockType.isUnLock();
        mIsSharedLock = lockType.isSharedLock();
    }
}
