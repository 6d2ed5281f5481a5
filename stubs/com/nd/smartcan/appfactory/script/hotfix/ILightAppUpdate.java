/*
 * Stand-in for the host SDK's light app (offline web component) update hooks of a web screen
 * (com.nd.smartcan.appfactory.script.hotfix.ILightAppUpdate).
 */
package com.nd.smartcan.appfactory.script.hotfix;

public interface ILightAppUpdate {

    /** Loads pageUrl again (after an update). */
    void reload(String pageUrl);

    String getCurrentLightUrl();

    String getWantLoadLightUrl();
}
