/*
 * Stand-in for the maker's APM core's loader bridge (com.nd.apm.bridge.ILoaderBridge).
 */
package com.nd.apm.bridge;

/**
 * What the APM core hands each of its loaders and plugins (IQCLoader.onCreate,
 * INetworkMonitorPlugin.register) to reach the core.
 */
public interface ILoaderBridge {
}
