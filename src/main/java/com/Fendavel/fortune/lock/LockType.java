/*
 * Turns a numeric lock status code into one of four states, each saying whether the state counts
 * as unlocked and whether it is marked as shared.
 */
package com.Fendavel.fortune.lock;

import com.nd.sdp.imapp.fix.Hack;

public enum LockType {
    UNLOCK(200, true, true),
    SHARE_LOCK(401, false, true),
    NO_SHARE_LOCK(402, false, false),
    DB_QUERY_FAILED(403, false, false);

    private final int mCode;
    private final boolean isUnLock;
    private final boolean isSharedLock;

    LockType(int code, boolean isUnLock, boolean isSharedLock) {
        mCode = code;
        this.isUnLock = isUnLock;
        this.isSharedLock = isSharedLock;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Scans the constants in declaration order for a matching code; any unmatched code, such as
     * 404, falls back to DB_QUERY_FAILED, so the result is never null.
     */
    public static LockType getTypeByCode(int code) {
        for (LockType type : LockType.values()) {
            if (type.mCode == code) {
                return type;
            }
        }
        return DB_QUERY_FAILED;
    }

    public boolean isSharedLock() {
        return isSharedLock;
    }

    public boolean isUnLock() {
        return isUnLock;
    }
}
