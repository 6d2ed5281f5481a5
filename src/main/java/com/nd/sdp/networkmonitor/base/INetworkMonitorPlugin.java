/*
 * Lets a monitoring plugin attach with a context and bridge, and detach later.
 */
package com.nd.sdp.networkmonitor.base;

import android.content.Context;

import com.nd.apm.bridge.ILoaderBridge;

/**
 * 网络插件联动框架.
 */
public interface INetworkMonitorPlugin {
    void register(Context context, ILoaderBridge bridge);

    void unregister(Context context);
}
