/*
 * Watches Monet load results and turns HTTP failures into stored records. Successes are ignored.
 * On an error, the current config is read from the bridge for each error, and the URL and response
 * code must pass WhiteAccess before a save task is queued on RecordCollector.
 */
package com.nd.sdp.networkmonitor.monet;

import android.content.Context;
import android.support.annotation.Keep;

import com.nd.apm.PlutoApmConfig;
import com.nd.apm.bridge.ILoaderBridge;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.networkmonitor.RecordCollector;
import com.nd.sdp.networkmonitor.WhiteAccess;
import com.zen.android.monet.core.LoadException;
import com.zen.android.monet.core.LoadRequest;
import com.zen.android.monet.core.LoadResult;
import com.zen.android.monet.core.exception.HttpReqException;
import com.zen.android.monet.core.load.LoadResultCollector;

/**
 * 用于监控monet拦截器.
 */
@Keep
public class MonetInterceptor implements LoadResultCollector {

    private Context context;
    private ILoaderBridge bridge;

    public MonetInterceptor(Context context, ILoaderBridge bridge) {
        this.context = context;
        this.bridge = bridge;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onSuccess(LoadRequest request, LoadResult result) {
        // 成功时，不需要报错
    }

    @Override
    public void onError(LoadRequest request, LoadException exception) {
        // Only HttpReqException is recorded, since the record needs its response code. A null
        // exception, or any other LoadException type, is dropped without a trace. A null config
        // also drops the error.
        if (exception != null) {
            HttpReqException exp;
            if (exception instanceof HttpReqException) {
                exp = (HttpReqException) exception;
                PlutoApmConfig config = bridge.getPlutoApmConfig();
                if (config != null && WhiteAccess.pass(context, config, request.getUrl(), exp.getResponseCode())) {
                    // The time passed is when the error was seen, not when the request started,
                    // and it becomes the record's timestamp.
                    RecordCollector.addCollection(
                            new MonetInsertDatabaseRunnable(context, config.getUid(), request,
                                    exp, System.currentTimeMillis()));
                }
            }
        }
    }
}
