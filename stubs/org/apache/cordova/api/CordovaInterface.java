/*
 * Stand-in for Cordova 2.x's host interface (org.apache.cordova.api.CordovaInterface): what the activity
 * that holds a CordovaWebView offers its plugins.
 */
package org.apache.cordova.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface CordovaInterface {

    void startActivityForResult(IPlugin command, Intent intent, int requestCode);

    void setActivityResultCallback(IPlugin plugin);

    Activity getActivity();

    Context getContext();

    void cancelLoadUrl();

    Object onMessage(String id, Object data);
}
