/*
 * Part of the web container stand-in (see WebContainerDelegate): the object a page reaches a native JS module
 * by, under the module's entry name (window.<entry>.invoke(method, paramJson)). Each call gets a NativeContext
 * for the screen, filled in by the screens' InvokeDelegate handlers (component_id, ...), runs the module's
 * @JsMethod of that name on the main thread, and hands the page the module's answer.
 */
package com.nd.smartcan.webview;

import android.app.Activity;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.nd.android.react.wrapper.NativeContext;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.frame.js.InvokeDelegate;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;

public final class JsModuleBridge {

    private final Activity mActivity;
    private final Object mModule;

    JsModuleBridge(Activity activity, Object module) {
        mActivity = activity;
        mModule = module;
    }

    /** Calls the module's JS method with the JSON parameter text; answers its result or failure text. */
    @JavascriptInterface
    public String invoke(final String methodName, final String param) {
        final String[] answer = new String[1];
        Runnable call = new Runnable() {
            @Override
            public void run() {
                answer[0] = call(methodName, param);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            call.run();
        } else {
            final CountDownLatch done = new CountDownLatch(1);
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        call.run();
                    } finally {
                        done.countDown();
                    }
                }
            });
            try {
                done.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return ProtocolUtils.getErrorMessage(false, "interrupted");
            }
        }
        return answer[0];
    }

    private String call(String methodName, String param) {
        Method method = findMethod(methodName);
        if (method == null) {
            return ProtocolUtils.getErrorMessage(false, "no JS method " + methodName);
        }
        NativeContext context = new NativeContext(mActivity);
        InvokeDelegate.getInstance().handleInvoke(context);
        try {
            JSONObject json = param == null || param.length() == 0 ? new JSONObject() : new JSONObject(param);
            method.invoke(mModule, context, json);
        } catch (JSONException e) {
            return ProtocolUtils.getErrorMessage(false, "bad parameter: " + e.getMessage());
        } catch (Exception e) {
            return ProtocolUtils.getErrorMessage(false, methodName + " failed: " + e);
        }
        return context.isAnswered() ? context.getAnswer()
                : ProtocolUtils.getErrorMessage(false, methodName + " gave no answer");
    }

    private Method findMethod(String methodName) {
        for (Method method : mModule.getClass().getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (method.getName().equals(methodName) && method.isAnnotationPresent(JsMethod.class)
                    && types.length == 2 && types[0].isAssignableFrom(NativeContext.class)
                    && types[1] == JSONObject.class) {
                return method;
            }
        }
        return null;
    }
}
