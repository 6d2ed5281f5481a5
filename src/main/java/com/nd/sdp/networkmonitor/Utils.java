/*
 * Static helpers for building network records. They extract a host from a URL and flatten a
 * Throwable into a short list of strings. They also build trace, span and proxy header values from
 * a random id, the current time and a process-wide counter.
 */
package com.nd.sdp.networkmonitor;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public class Utils {
    private static int sSequence = 1;

    public Utils() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static String getHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String hostname = "";
        try {
            URL aURL = new URL(url);
            hostname = aURL.getHost();
        } catch (MalformedURLException e) {
            // fall back to the raw url
        }
        if (TextUtils.isEmpty(hostname)) {
            return url;
        } else {
            return hostname;
        }
    }

    /**
     * A non-empty message wins, and the result is then that single message with no frames.
     * Otherwise the result is at most the first 20 stack frames, with null frames stored as "". A
     * null throwable gives an empty list.
     */
    public static List<String> convertExceptionStack(Throwable e) {
        if (null == e) {
            return new ArrayList<>(0);
        }

        List<String> stack = new ArrayList<>();
        String msg = e.getMessage();
        if (!TextUtils.isEmpty(msg)) {
            stack.add(msg);
            return stack;
        }
        StackTraceElement[] stackTraceElements;
        stackTraceElements = e.getStackTrace();
        if (null == stackTraceElements) {
            return new ArrayList<>(0);
        }
        int length = 20;
        if (stackTraceElements.length <= length) {
            length = stackTraceElements.length;
        }

        for (int i = 0; i < length; i++) {
            stack.add(null != stackTraceElements[i] ? stackTraceElements[i].toString() : "");
        }
        return stack;
    }

    /**
     * Each call makes a fresh random agent id, so two calls never share the first part even within
     * the same millisecond. The third part comes from the shared counter.
     */
    public static String getPinpoint_TraceID() {
        // agentid^timestamp^sequence
        // 21f07c7b3a414ef98a3d884b5a421caa^1313818800640^1
        StringBuilder builder = new StringBuilder();
        builder.append(getAgentId())
                .append("^")
                .append(getTimestamp())
                .append("^")
                .append(getSequence());
        return builder.toString();
    }

    /**
     * A new Random is made on each call, and the value may be negative.
     */
    public static String getPinpoint_SpanID() {
        Random random = new Random();
        return String.valueOf(random.nextLong());
    }

    public static String getPinpoint_ProxyApp(String localApp) {
        StringBuilder builder = new StringBuilder();
        // Produces "t=<millis> app=<localApp>"; a null localApp is appended as the text "null".
        builder.append("t=").append(getTimestamp()).append(" ").append("app=").append(localApp);
        return builder.toString();
    }

    private static String getAgentId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Synchronized on the class, so concurrent callers each get a distinct number starting from 1;
     * past Integer.MAX_VALUE the int wraps to negative.
     */
    private synchronized static String getSequence() {
        return String.valueOf(sSequence++);
    }
}
