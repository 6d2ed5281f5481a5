/*
 * Stand-in for the maker's JS call hook (com.nd.smartcan.frame.js.InvokeDelegate): screens register an
 * InvokeHandler to fill in the context of calls their pages make; the web container asks them before each
 * call a page makes to a JS module.
 */
package com.nd.smartcan.frame.js;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class InvokeDelegate {

    private static final InvokeDelegate INSTANCE = new InvokeDelegate();

    private final List<InvokeHandler> mHandlers = new CopyOnWriteArrayList<>();

    /** Fills in a call's context before the called module runs. */
    public interface InvokeHandler {
        void handleInvoke(INativeContext injectContext);
    }

    private InvokeDelegate() {
    }

    public static InvokeDelegate getInstance() {
        return INSTANCE;
    }

    public void addInvokeHandler(InvokeHandler handler) {
        if (handler != null && !mHandlers.contains(handler)) {
            mHandlers.add(handler);
        }
    }

    public void removeInvokeHandler(InvokeHandler handler) {
        mHandlers.remove(handler);
    }

    /** Lets every handler fill in the context of a call (each fills only the calls of its own screen). */
    public void handleInvoke(INativeContext injectContext) {
        for (InvokeHandler handler : mHandlers) {
            handler.handleInvoke(injectContext);
        }
    }
}
