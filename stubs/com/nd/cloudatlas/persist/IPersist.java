/*
 * Stand-in for the maker's analytics SDK's store interface (com.nd.cloudatlas.persist.IPersist).
 */
package com.nd.cloudatlas.persist;

/**
 * Where the analytics service keeps its data, and the SDK version that data was written by.
 */
public interface IPersist {

    /** The saved SDK version, or null when none was ever saved. */
    String querySdkVersion();

    /** Drops the kept data. */
    void reset();

    void saveSdkVersion(String version);
}
