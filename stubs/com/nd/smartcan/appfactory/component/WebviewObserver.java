/*
 * Stand-in for the host SDK's page observer (com.nd.smartcan.appfactory.component.WebviewObserver), which a
 * component registers for its pages (JsBridgeManager.getWebviewObserver) to follow their address changes.
 */
package com.nd.smartcan.appfactory.component;

import android.app.Activity;

public interface WebviewObserver {

    void onUrlChange(Activity activity, String oldUrl, String newUrl);
}
