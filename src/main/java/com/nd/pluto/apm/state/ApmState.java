/*
 * Abstract loader state. Subclasses decide how a manager is delivered to a Handler, either from a
 * thread or directly, and how syncConfig and stop answer. checkSystem is shared by every state and
 * returns the server status Observable.
 */
package com.nd.pluto.apm.state;

import android.content.Context;
import android.os.Handler;

import com.nd.apm.PlutoApmConfig;
import com.nd.pluto.apm.net.QueryStateDao;
import com.nd.pluto.apm.net.resp.QueryStateResp;
import com.nd.sdp.imapp.fix.Hack;

import rx.Observable;

public abstract class ApmState {

    public ApmState() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public abstract Thread findQcManagerByAsync(int message, final Handler handler);

    public abstract void findQcManagerBySync(int message, final Handler handler);

    /**
     * Passes null because QueryStateDao.getObservable builds its own request. No network or cache
     * work happens until the returned Observable is subscribed.
     */
    public Observable<QueryStateResp> checkSystem(Context context, PlutoApmConfig config) {

        QueryStateDao stateDao = new QueryStateDao(context, config);
        return stateDao.getObservable(null);
    }

    public abstract Observable<Void> syncConfig();

    public abstract Observable<Void> stop();
}
