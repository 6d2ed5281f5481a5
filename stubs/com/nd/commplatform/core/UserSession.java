/*
 * Stand-in for the 91 platform SDK's session (com.nd.commplatform.core.UserSession): nobody signs in to the
 * platform here (its sign-in is absent).
 */
package com.nd.commplatform.core;

public final class UserSession {

    private UserSession() {
    }

    public static boolean isLoggedIn() {
        return false;
    }
}
