package com.nd.apm;

/**
 * The kind of data a loader (IQCLoader) collects; the stall loader is the only one here.
 */
public enum QCType {
    BLOCK
}
