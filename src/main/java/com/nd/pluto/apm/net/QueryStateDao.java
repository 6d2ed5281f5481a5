/*
 * Fetches the collection status and emits it through an RxJava Observable. On each subscription,
 * LoaderState.isOutOfTime chooses the source. The network path builds a request from app and
 * device details, posts it to the status endpoint, calls judge on the reply and stores it with
 * LoaderState.syncContent. The cache path reads the stored reply and substitutes a failure reply
 * when nothing is stored. Each path emits one value, or the network path signals onError, and
 * onCompleted is then called.
 */
package com.nd.pluto.apm.net;

import android.content.Context;
import android.os.Build;

import com.mars.smartbaseutils.net.MarsNetException;
import com.mars.smartbaseutils.net.Retry;
import com.mars.smartbaseutils.utils.DeviceUtils;
import com.nd.apm.MafLog;
import com.nd.apm.PlutoApmConfig;
import com.nd.apm.collect.BaseQCDao;
import com.nd.apm.utils.AppUtils;
import com.nd.pluto.apm.cache.LoaderState;
import com.nd.pluto.apm.net.req.QueryStateReq;
import com.nd.pluto.apm.net.resp.QueryStateResp;
import com.nd.sdp.crashmonitor.Utils;
import com.nd.sdp.imapp.fix.Hack;

import rx.Observable;
import rx.Subscriber;

public class QueryStateDao extends BaseQCDao<QueryStateResp, QueryStateReq> {

    public QueryStateDao(Context context, PlutoApmConfig config) {
        super(context, config);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }


    @Override
    protected String getResourceUri() {
        return config.getServerHost() + "/api/collect/status/query";
    }

    @Override
    protected QueryStateResp doNet(QueryStateReq body) throws MarsNetException {
        return post(body);
    }


    /**
     * 获取订阅值
     */
    @Override
    public Observable<QueryStateResp> getObservable(final QueryStateReq body) {
        // The body argument is never read, because getByNetwork builds its own request; that is
        // why ApmState can pass null. The check and the fetch run again on every subscription, and
        // a resubscription caused by retry(new Retry(3)) repeats them as well.
        return Observable.create(new Observable.OnSubscribe<QueryStateResp>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void call(Subscriber<? super QueryStateResp> subscriber) {

                // A network result is stored by syncContent, and that stored result is what
                // getByCache later returns through readContent.
                if (LoaderState.isOutOfTime(context)) {
                    MafLog.log("QueryState --> get by network");
                    getByNetwork(subscriber);
                } else {
                    MafLog.log("QueryState --> get by cache");
                    getByCache(subscriber);
                }

                subscriber.onCompleted();
            }
        }).retry(new Retry(3));

    }

    private void getByCache(Subscriber<? super QueryStateResp> subscriber) {
        QueryStateResp resp = LoaderState.readContent(context);
        // A missing cache becomes a synthetic failure with error code 404 and an empty message.
        // This path therefore emits a value instead of an error, which leaves the retry unused.
        if (resp == null) {
            resp = new QueryStateResp();
            resp.setError_code(404);
            resp.setMessage("");
            resp.setSuccess(false);
            resp.judge();
            subscriber.onNext(resp);
        } else {
            resp.judge();
            subscriber.onNext(resp);
        }
    }

    private void getByNetwork(Subscriber<? super QueryStateResp> subscriber) {
        QueryStateReq request = new QueryStateReq();
        request.setApp_version(AppUtils.getAppVersionName(context));
        request.setClient_brand(Build.BRAND);
        request.setClient_id(DeviceUtils.getDeviceUUID(context));
        request.setClient_model(Build.MODEL);
        request.setSystem_version(String.valueOf(Build.VERSION.SDK_INT));
        request.setIs_root(Utils.isRoot());

        try {
            // Any exception from post or judge goes to onError, which lets the retry operator
            // resubscribe. The cache is written only after both post and judge succeed.
            QueryStateResp resp = doNet(request);

            MafLog.log("server state : " + resp.toString());
            resp.judge();
            LoaderState.syncContent(context, resp);
            subscriber.onNext(resp);
        } catch (Exception e) {

            subscriber.onError(e);
        }
    }
}
