/*
 * Stand-in for the host's user-center sign-in client (com.nd.smartcan.accountclient.UCManager). There is
 * no sign-in in this host: nobody ever signs in through it, so there is no current user.
 */
package com.nd.smartcan.accountclient;

public class UCManager {

    private static final UCManager INSTANCE = new UCManager();

    private UCManager() {
    }

    public static UCManager getInstance() {
        return INSTANCE;
    }

    /** The signed-in user, or null: always null here. */
    public Object getCurrentUser() {
        return null;
    }
}
