/*
 * Stand-in for the maker's call context of a JS module method (com.nd.android.react.wrapper.NativeContext):
 * one call from a page, with the screen it came from, the values the screen put in for the callee
 * (component_id, ...), and the answer the callee gives (success or fail).
 */
package com.nd.android.react.wrapper;

import android.content.Context;

import com.nd.smartcan.frame.js.INativeContext;

import java.util.HashMap;
import java.util.Map;

public class NativeContext implements INativeContext {

    private final Context mContext;
    private final Map<String, Object> mValues = new HashMap<>();
    private String mAnswer;
    private boolean mAnswered;

    public NativeContext(Context context) {
        mContext = context;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void putContextObject(String key, Object value) {
        mValues.put(key, value);
    }

    /** A value the screen put in for this call, or null. */
    public Object getValue(String key) {
        return mValues.get(key);
    }

    public void success(String result) {
        answer(result);
    }

    public void fail(String message) {
        answer(message);
    }

    private synchronized void answer(String text) {
        mAnswer = text;
        mAnswered = true;
    }

    /** Whether the callee has answered. */
    public synchronized boolean isAnswered() {
        return mAnswered;
    }

    /** The answer's text (the result, or the failure message); null before the callee answers. */
    public synchronized String getAnswer() {
        return mAnswer;
    }
}
