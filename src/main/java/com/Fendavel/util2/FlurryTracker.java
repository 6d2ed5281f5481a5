/*
 * Wraps FlurryAgent sessions for the context given at construction, using a flag so a repeated
 * start or end call does nothing until the opposite call is made.
 */
package com.Fendavel.util2;

import android.content.Context;

import com.flurry.android.FlurryAgent;
import com.nd.sdp.imapp.fix.Hack;

public class FlurryTracker {

    private Context context = null;

    private boolean sessionStarted = false;

    public FlurryTracker(Context context) {
        this.context = context;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void endSession() {
        if (sessionStarted) {
            FlurryAgent.onEndSession(context);
            sessionStarted = false;
        }
    }

    public void startSession(String appKey) {
        if (!sessionStarted) {
            // Location reporting is turned off before the session opens; a call made while a
            // session is open is ignored, so a new appKey needs endSession first.
            FlurryAgent.setReportLocation(false);
            FlurryAgent.onStartSession(context, appKey);
            sessionStarted = true;
        }
    }

    public void logEvent(String eventName) {
        FlurryAgent.onEvent(eventName);
    }
}
