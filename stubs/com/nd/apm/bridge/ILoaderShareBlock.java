/*
 * Stand-in for the maker's APM core's shared data block (com.nd.apm.bridge.ILoaderShareBlock).
 */
package com.nd.apm.bridge;

import org.json.JSONObject;

/**
 * A named block of data a loader shares with the others through the APM core; getValue gives
 * the block's current data.
 */
public abstract class ILoaderShareBlock {

    private final String name;

    protected ILoaderShareBlock(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract JSONObject getValue(String name);
}
