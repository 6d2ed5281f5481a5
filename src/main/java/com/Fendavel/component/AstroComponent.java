/*
 * Acts as the host app-factory component for this feature, reacting to page navigation and host
 * events. goPage compares the URL, and the first login or astro entry runs startApp. startApp
 * builds a task that logs in by token, loads the people list and fetches the language module, then
 * opens UIWelcome on success. Later login entries open the login screen directly. Received events
 * are logged and passed to EventDispatcher before the base class sees them, and onInit configures
 * ComponentConfig with event registration on.
 */
package com.Fendavel.component;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;
import android.util.Log;

import com.Fendavel.UI.UIWelcome;
import com.Fendavel.UI.login.LoginUC;
import com.Fendavel.component.event.EventDispatcher;
import com.Fendavel.task.ResultListener;
import com.Fendavel.task.TaskBuilder;
import com.Fendavel.task.Work;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.account.AccountModuleImpl;
import com.Fendavel.util.StringUtils2;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

@Keep
public class AstroComponent extends ComponentBase {

    private static final String TAG = "AstroComponent";
    /**
     * Cleared by the first matching goPage call, so startApp runs at most once per instance; after
     * that only the login URL does anything, via LoginUC.
     */
    private boolean mIsFirstEnter = true;

    public AstroComponent() {
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Returns no page wrapper; navigation for this component goes through goPage instead.
        return null;
    }

    private void startApp(final Context context) {
        // The work steps run in order (token login, people list, language module), and only the
        // success listener opens the welcome screen.
        TaskBuilder.ofType(Object.class)
                .setWork(new Work<Object>() {
                    @Override
                    public Object call() {
                        Log.e(TAG, "init start: login by token");
                        ((AccountModuleImpl) ModuleProvider.getAccountModule()).loginByToken();
                        Log.e(TAG, "init start: get people list");
                        ModuleProvider.getPeopleInfoModule().getPeopleList();
                        // The returned module is discarded, so this call is kept only for what
                        // fetching it does inside the provider.
                        ModuleProvider.getLanguageModule();
                        return null;
                    }
                })
                .addSuccessListener(new ResultListener<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        Log.e(TAG, "init start: welcome");
                        Intent intent = new Intent(context, UIWelcome.class);
                        // The context passed in need not be an Activity, and starting an activity
                        // from a non-Activity context requires a new task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .allowNull()
                .execute();
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {

        Log.e(TAG, "goPage: " + pageUri.getPageUrl() + ",mIsFirstEnter = " + mIsFirstEnter);
        // Uses a prefix match, so login URLs with extra path or query text also match; the astro
        // URL below must be exactly equal.
        if (pageUri.getPageUrl().startsWith("cmp://com.nd.sdp.component.fortunetelling/login")) {
            if (mIsFirstEnter) {
                mIsFirstEnter = false;
                startApp(context);
            } else {
                // Repeat visits to the login URL skip startup and open the login screen straight
                // away.
                LoginUC.startLogin(context);
            }
        }

        if (pageUri.getPageUrl().equals("cmp://com.nd.sdp.component.fortunetelling/astro")) {
            if (mIsFirstEnter) {
                mIsFirstEnter = false;
                startApp(context);
            }
        }

    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    @Override
    protected MapScriptable receiveEvent(Context context, String s, MapScriptable mapScriptable) {
        Log.e(TAG, "receiveEvent: " + s + "," + StringUtils2.mapToString(mapScriptable));
        // Every event reaches EventDispatcher first, and the base class result is what the host
        // gets back.
        EventDispatcher.dispatch(context, s, mapScriptable);
        return super.receiveEvent(context, s, mapScriptable);
    }

    @Override
    public void logOutEvent(MapScriptable mapScriptable) {
        Log.e(TAG, "logOutEvent: ");
        super.logOutEvent(mapScriptable);
    }

    @Override
    public void loginEvent(MapScriptable mapScriptable) {
        Log.e(TAG, "loginEvent: " + StringUtils2.mapToString(mapScriptable));
        super.loginEvent(mapScriptable);
    }

    @Override
    public void onNetWorkChange(MapScriptable event) {
        if (null != event) {
            // Only a Boolean value under this key is forwarded to the base class; a null event, a
            // missing key or any other type is dropped silently.
            Object isNetworkConnection = event.get("key_is_network_connection");
            if (isNetworkConnection != null
                    && isNetworkConnection instanceof Boolean) {
                Log.e(TAG, "is_network_connection:" + isNetworkConnection);
                super.onNetWorkChange(event);
            }
        }
    }

    @Override
    public void onInit() {
        Log.e(TAG, "onInit: " + getId());
        // Passing false makes ComponentConfig register the event handlers; a later init call is
        // ignored by its own guard.
        ComponentConfig.init(getContext(), false);
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, "onDestroy: ");
    }
}
