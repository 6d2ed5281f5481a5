/*
 * Stand-in for the host SDK's component base class (com.nd.smartcan.appfactory.component.ComponentBase).
 * A component is one module of the host program, named by an id such as
 * "com.nd.sdp.component.fortunetelling". The AppFactory stand-in creates it on first use, hands it its id and
 * the application context (setUp), calls onInit then afterInit, and routes pages and events to it.
 */
package com.nd.smartcan.appfactory.component;

import android.content.Context;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public abstract class ComponentBase {

    private String mId;
    private Context mContext;

    public abstract PageWrapper getPage(Context context, PageUri pageUri);

    public abstract void goPage(Context context, PageUri pageUri);

    public abstract void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener);

    public abstract void onInit();

    /** Runs after onInit. */
    public void afterInit() {
    }

    public abstract void onDestroy();

    /**
     * An event this component registered for (AppFactory.registerEvent) has been triggered; name is the
     * receiver name given at registration. The base class handles nothing and answers null.
     */
    protected MapScriptable receiveEvent(Context context, String name, MapScriptable param) {
        return null;
    }

    public void loginEvent(MapScriptable param) {
    }

    public void logOutEvent(MapScriptable param) {
    }

    public void onNetWorkChange(MapScriptable param) {
    }

    public String getId() {
        return mId;
    }

    /** The host application's context. */
    public Context getContext() {
        return mContext;
    }

    /** Host side, called by the AppFactory stand-in: the component's id and the application context. */
    public final void setUp(String id, Context context) {
        mId = id;
        if (context != null) {
            mContext = context;
        }
    }

    /** Host side, called by the AppFactory stand-in to deliver an event to receiveEvent. */
    public final MapScriptable deliverEvent(Context context, String name, MapScriptable param) {
        return receiveEvent(context, name, param);
    }
}
