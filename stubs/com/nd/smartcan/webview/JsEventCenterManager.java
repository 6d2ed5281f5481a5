/*
 * Stand-in for the maker's list of open pages' event channels (com.nd.smartcan.webview.JsEventCenterManager):
 * web screens register their container's channel while they are open. No bridge sends events to the
 * channels here, so the manager keeps none.
 */
package com.nd.smartcan.webview;

public final class JsEventCenterManager {

    private static final JsEventCenterManager INSTANCE = new JsEventCenterManager();

    private JsEventCenterManager() {
    }

    public static JsEventCenterManager getInstance() {
        return INSTANCE;
    }

    /** No bridge sends page events here, so the centres are not kept. */
    public void registerEventeCenter(JsEventCenter center) {
    }

    public void unRegisterEventCenter(JsEventCenter center) {
    }
}
