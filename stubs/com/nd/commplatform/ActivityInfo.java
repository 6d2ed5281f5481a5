/*
 * Stand-in for the 91 platform SDK's activity record (com.nd.commplatform.ActivityInfo): the platform
 * screen a callback is about.
 */
package com.nd.commplatform;

import android.app.Activity;

public class ActivityInfo {

    public Activity activity;
}
