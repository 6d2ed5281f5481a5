/*
 * Stand-in for the host SDK's module wrapper (com.nd.smartcan.appfactory.script.common.AdapterJsModule): a
 * JS module entry whose registered object is another module.
 */
package com.nd.smartcan.appfactory.script.common;

import com.nd.smartcan.frame.js.IJsModule;

public class AdapterJsModule implements IJsModule {

    private final String mEntryName;
    private final Object mWantRegisterModule;

    public AdapterJsModule(String entryName, Object wantRegisterModule) {
        mEntryName = entryName;
        mWantRegisterModule = wantRegisterModule;
    }

    @Override
    public String getEntryName() {
        return mEntryName;
    }

    /** The module to register under the entry name. */
    public Object getWantRegisterModule() {
        return mWantRegisterModule;
    }
}
