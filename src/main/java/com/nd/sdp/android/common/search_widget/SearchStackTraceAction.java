/*
 * Rx error callback bound to a SearchActivity. Any throwable it receives goes to printError, which
 * only prints the stack trace. The stored activity is never read.
 */
package com.nd.sdp.android.common.search_widget;

import com.nd.sdp.imapp.fix.Hack;

import rx.functions.Action1;

class SearchStackTraceAction implements Action1<Throwable> {

    final SearchActivity activity;

    SearchStackTraceAction(SearchActivity activity) {
        this.activity = activity;
        // never runs; keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void call(Throwable throwable) {
        printError(throwable);
    }

    public void printError(Throwable throwable) {
        throwable.printStackTrace();
    }
}
