/*
 * Stand-in for the maker's list of open pages' event channels (com.nd.smartcan.webview.JsEventCenterManager):
 * web screens register their container's channel while they are open.
 */
package com.nd.smartcan.webview;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class JsEventCenterManager {

    private static final JsEventCenterManager INSTANCE = new JsEventCenterManager();

    private final List<JsEventCenter> mCenters = new CopyOnWriteArrayList<>();

    private JsEventCenterManager() {
    }

    public static JsEventCenterManager getInstance() {
        return INSTANCE;
    }

    public void registerEventeCenter(JsEventCenter center) {
        if (center != null && !mCenters.contains(center)) {
            mCenters.add(center);
        }
    }

    public void unRegisterEventCenter(JsEventCenter center) {
        mCenters.remove(center);
    }
}
