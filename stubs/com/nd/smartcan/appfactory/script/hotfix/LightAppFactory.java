/*
 * Stand-in for the host's registry of light (web) components
 * (com.nd.smartcan.appfactory.script.hotfix.LightAppFactory). This host installs no web component packages
 * (the program ships none), so the list holds nothing and getItem answers null.
 */
package com.nd.smartcan.appfactory.script.hotfix;

import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;

public final class LightAppFactory {

    private static final LightAppFactory INSTANCE = new LightAppFactory();

    private final LightComponentList mList = new LightComponentList();

    private LightAppFactory() {
    }

    public static LightAppFactory getInstance() {
        return INSTANCE;
    }

    public LightComponentList getLightComponentList() {
        return mList;
    }

    /** The installed web components, by id and kind. */
    public static final class LightComponentList {

        /** The installed component with this id and kind: none is installed, so null. */
        public LightComponent getItem(String componentId, int type) {
            return null;
        }
    }
}
