/*
 * Stand-in for the host's light (web) component record
 * (com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent): a web component by its id, and where its
 * package lies (in the app's assets, in the data folder, or online only).
 */
package com.nd.smartcan.appfactory.script.hotfix.bean;

public class LightComponent {

    public enum Location {
        ASSET, DATA, ONLINE
    }

    private final String mId;
    private final Location mLocation;

    public LightComponent(String id, Location location) {
        mId = id;
        mLocation = location;
    }

    public String getId() {
        return mId;
    }

    public Location getLocation() {
        return mLocation;
    }
}
