/*
 * Stand-in for Cordova 2.x's plugin interface (org.apache.cordova.api.IPlugin): the result hook of an
 * activity a plugin starts.
 */
package org.apache.cordova.api;

import android.content.Intent;

public interface IPlugin {

    void onActivityResult(int requestCode, int resultCode, Intent intent);
}
