/*
 * Stand-in for the host SDK's registry of JS modules and page observers
 * (com.nd.smartcan.appfactory.script.common.JsBridgeManager). The host's own module injected into every page
 * is the language module "lang" (com.nd.smartcan.appfactory.js.Language); nothing in this program registers
 * further modules or observers, and a bridge "injection" is ready at once.
 */
package com.nd.smartcan.appfactory.script.common;

import android.content.Context;

import com.nd.smartcan.appfactory.component.WebviewObserver;
import com.nd.smartcan.appfactory.js.Language;
import com.nd.smartcan.frame.js.IJsModule;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class JsBridgeManager {

    private static final JsBridgeManager INSTANCE = new JsBridgeManager();

    /** Told when the page's bridge is ready. */
    public interface OnBridgeReady {
        void ready();
    }

    private JsBridgeManager() {
    }

    public static JsBridgeManager getInstance() {
        return INSTANCE;
    }

    /** The observer registered for pages at url (without its query), or null. */
    public WebviewObserver getWebviewObserver(String url) {
        return null;
    }

    /** The module objects to inject into every page. */
    public List<IJsModule> getJsBridge() {
        return Collections.<IJsModule>singletonList(new Language());
    }

    /** The entry names of modules registered by class name. */
    public Set<String> getRegisteredJsClassKeys() {
        return Collections.emptySet();
    }

    /** The class name registered under entry, or null. */
    public String getRegisteredJsClassName(String entry) {
        return null;
    }

    public void onInjectSuccess(Context context, String componentId, int type, String url, OnBridgeReady onReady) {
        if (onReady != null) {
            onReady.ready();
        }
    }
}
