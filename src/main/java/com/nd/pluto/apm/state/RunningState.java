/*
 * State in which a manager has already been built: further requests for one only log an error, and
 * syncConfig and stop succeed without doing any work.
 */
package com.nd.pluto.apm.state;

import android.os.Handler;

import com.nd.apm.MafLog;
import com.nd.sdp.imapp.fix.Hack;

import rx.Observable;

public class RunningState extends ApmState {

    public RunningState() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Thread findQcManagerByAsync(int message, Handler handler) {

        // Returns a thread whose run only logs. The handler is never sent a message, so no second
        // manager reaches the caller.
        return  new Thread(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void run() {
                MafLog.error(" RunningState findQcManagerByAsync : already constructed...");
            }
        });

    }

    @Override
    public void findQcManagerBySync(int message, Handler handler) {
        // Logs and returns; the message and the handler are ignored.
        MafLog.error(" RunningState findQcManagerBySync : already constructed...");
    }

    @Override
    public Observable<Void> syncConfig() {
        // Observable.just(null) emits one null item and then completes, which reports success to
        // Observable<Void> subscribers.
        return Observable.just(null);
    }

    @Override
    public Observable<Void> stop() {
        return Observable.just(null);
    }
}
