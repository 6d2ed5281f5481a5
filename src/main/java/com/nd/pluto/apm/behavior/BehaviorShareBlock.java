/*
 * Collects behavior strings in a lazily created queue and reports them as the "logcat" field of a
 * JSON object for the share block named "behavior". putBehaviorString and getValue both go through
 * getBehaviorQueue, so they use the same queue.
 */
package com.nd.pluto.apm.behavior;

import android.support.annotation.NonNull;

import com.nd.apm.bridge.ILoaderShareBlock;
import com.nd.sdp.imapp.fix.Hack;

import org.json.JSONException;
import org.json.JSONObject;

public class BehaviorShareBlock extends ILoaderShareBlock {
    private static final String NAME = "behavior";

    public BehaviorShareBlock() {
        super(NAME);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private LimitQueue<String> behaviorQueue;

    /**
     * Creates the queue with argument 50 on the first call and returns that same instance on every
     * later call.
     */
    public LimitQueue<String> getBehaviorQueue() {
        if (behaviorQueue == null) {
            behaviorQueue = new LimitQueue<String>(50);
        }
        return behaviorQueue;
    }

    public void putBehaviorString(String logcat) {
        getBehaviorQueue().add(logcat);
    }

    /**
     * Appends each entry followed by a newline, so the entries "a" and "b" give "a\nb\n". An empty
     * queue gives an empty string.
     */
    private String behaviorQueue2String(LimitQueue<String> logcatLimitQueue) {
        StringBuffer sb = new StringBuffer();
        for (String str : logcatLimitQueue) {
            sb.append(str).append("\n");
        }
        return sb.toString();
    }

    @NonNull
    @Override
    public JSONObject getValue(String name) {
        // The name argument is ignored. If put throws JSONException, the trace is printed and the
        // object is still returned without the field.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("logcat", behaviorQueue2String(getBehaviorQueue()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
