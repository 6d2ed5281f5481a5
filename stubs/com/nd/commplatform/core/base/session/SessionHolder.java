/*
 * Stand-in for the 91 platform SDK's session holder (com.nd.commplatform.core.base.session.SessionHolder):
 * the notifier of the platform's caller, if one was set (none is in this program).
 */
package com.nd.commplatform.core.base.session;

import com.nd.commplatform.Notifier;

public final class SessionHolder {

    public static Notifier notifier;

    private SessionHolder() {
    }
}
