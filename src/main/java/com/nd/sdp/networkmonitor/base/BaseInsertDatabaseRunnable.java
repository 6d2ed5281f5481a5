package com.nd.sdp.networkmonitor.base;

/**
 * One collected network record to store, run on RecordCollector's threads.
 */
public abstract class BaseInsertDatabaseRunnable implements Runnable {
}
