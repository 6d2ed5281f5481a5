/*
 * Lazily created single DbHelper over "Common.db" at version 1; getInstance is synchronized so
 * only one instance, and one handle, is created.
 */
package com.Fendavel.persistent.db;

public class CommonDb extends DbHelper {

    private static CommonDb instance;

    public static synchronized CommonDb getInstance() {
        if (instance == null) {
            instance = new CommonDb();
        }
        return instance;
    }

    private CommonDb() {
        super("Common.db", 1);
    }

}
