/*
 * Keeps one DbHelper over "UserData_<uid>.db" for the current account, e.g. "UserData_123.db", or
 * "UserData_tourist_mode.db" when nobody is logged in.
 */
package com.Fendavel.persistent.db;

import com.Fendavel.modules.ModuleProvider;

public class UserDataDb extends DbHelper {

    private static UserDataDb instance;
    private static String uid;

    private UserDataDb(String uid) {
        super("UserData_" + uid + ".db", 1);
    }

    public static synchronized UserDataDb getInstance() {
        String _uid = ModuleProvider.getAccountModule().getCurrentLogin().getUid();
        if (!ModuleProvider.getAccountModule().isLogined()) {
            _uid = "tourist_mode";
        }

        if (instance == null) {
            instance =  new UserDataDb(_uid);
        } else {
            // When the account changes, the old handle is closed before the new file is opened;
            // the same uid reuses the instance.
            if (!_uid.equals(uid)) {
                instance.getDbUtils().close();
                instance = new UserDataDb(_uid);
            }
        }
        // Recorded on every call so the next call can detect an account switch.
        uid = _uid;
        return instance;
    }
}
