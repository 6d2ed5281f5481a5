/*
 * Builds one network-failure record for a Monet load and stores it through NetMonitorCache. The
 * interceptor creates it with the request, the HTTP exception and a time, and queues it on
 * RecordCollector. The save work in doSave then runs on a pool thread, using the context held by
 * the base class.
 */
package com.nd.sdp.networkmonitor.monet;

import android.content.Context;
import android.text.TextUtils;

import com.nd.apm.utils.AppUtils;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.networkmonitor.Utils;
import com.nd.sdp.networkmonitor.base.BaseInsertDatabaseRunnable;
import com.nd.sdp.networkmonitor.greendao.NetMonitorCache;
import com.nd.sdp.networkmonitor.greendao.NetworkMonitorCell;
import com.zen.android.monet.core.LoadRequest;
import com.zen.android.monet.core.exception.HttpReqException;

import java.util.ArrayList;
import java.util.List;

/**
 * Monet数据存储更新Runnable.
 */

public class MonetInsertDatabaseRunnable extends BaseInsertDatabaseRunnable {

    private LoadRequest loadRequest;
    private HttpReqException exception;
    private long startMillis;
    private String mUid;

    public MonetInsertDatabaseRunnable(Context context, String uid, LoadRequest loadRequest,
                                       HttpReqException exception, long startMillis) {
        super(context);
        this.loadRequest = loadRequest;
        this.exception = exception;
        this.startMillis = startMillis;
        this.mUid = uid;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Fields that Monet does not report are fixed: method "get", elapsed 0, size 0, and params
     * "MONET" to mark the source. Device and app versions and the network type are read at save
     * time, not at failure time.
     */
    @Override
    protected void doSave() {
        NetworkMonitorCell data = new NetworkMonitorCell();
        data.setSystem_version(AppUtils.getSystemVersion());
        data.setApp_version(AppUtils.getAppVersionName(context));
        data.setBuild_version(AppUtils.getAppVersion(context));
        data.setUid(mUid);
        data.setMethod("get");
        data.setElapsed(0L);
        String hostname = Utils.getHost(loadRequest.getUrl());
        data.setHostname(hostname);
        // wifi or mobile
        data.setNetwork_type(AppUtils.isWifi(context) ? "Wifi" : "Mobile");
        data.setParams("MONET");
        data.setSize(0L);
        // -999 marks a record made without an exception.
        data.setStatus_code(exception != null ? exception.getResponseCode() : -999);
        data.setTimestamp(startMillis);
        data.setUrl(loadRequest.getUrl());
        try {
            // The first entry is always the response message, or "" when there is none. The rest
            // comes from convertExceptionStack, which gives the exception message or up to 20
            // frames. A failure here is printed and the record is still saved, just without a
            // stack.
            ArrayList<String> stack = new ArrayList<>();
            String errMsg = (exception != null && !TextUtils.isEmpty(exception.getResponseMessage())) ? exception.getResponseMessage() : "";
            stack.add(errMsg);
            List<String> list = Utils.convertExceptionStack(exception);
            stack.addAll(list);
            data.setStack(stack);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetMonitorCache.save(context, data);
    }
}
