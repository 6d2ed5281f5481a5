package com.nd.apm;

/**
 * The kind of data a loader (IQCLoader) collects: stalls, network requests or crashes.
 */
public enum QCType {
    BLOCK,
    NETWORK,
    CRASH
}
