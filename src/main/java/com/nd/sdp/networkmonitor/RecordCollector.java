/*
 * Runs database-save tasks on a shared background pool instead of the caller's thread. The first
 * addCollection call creates the pool while holding the class lock, so concurrent first calls
 * still build only one pool. Every later call reuses it and just hands the task over.
 */
package com.nd.sdp.networkmonitor;

import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.networkmonitor.base.BaseInsertDatabaseRunnable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Service to be responsible for collecting apm data.
 */

public class RecordCollector {

    private static ExecutorService collectThreadPool = null;

    public RecordCollector() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static synchronized void addCollection(BaseInsertDatabaseRunnable collection) {
        // The pool has three core threads and a maximum of three, so it never grows past three and
        // its threads stay alive; the unbounded queue means execute does not reject for lack of
        // room, and extra tasks wait in arrival order.
        if (collectThreadPool == null) {
            //建立一个最大并发线程为3的线程池
            collectThreadPool = new ThreadPoolExecutor(
                    3, 3, 0L, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>(),
                    new ThreadFactory() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(Hack.class);
                            }
                        }

                        @Override
                        public Thread newThread(@NonNull Runnable r) {
                            // All pool threads share this one name.
                            return new Thread(r, "apm-network-collect");
                        }
                    }
            );
        }
        collectThreadPool.execute(collection);
    }

}
