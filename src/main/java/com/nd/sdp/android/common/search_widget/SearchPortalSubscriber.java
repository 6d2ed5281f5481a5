/*
 * Rx subscriber that delivers a fetched SearchPortal into SearchActivity. onNext stores the portal
 * in the activity's searchPortal field and then calls onPortalFetched. onError prints and logs the
 * failure and still calls onPortalFetched, leaving searchPortal unchanged, so the activity moves
 * on either way. onCompleted only logs.
 */
package com.nd.sdp.android.common.search_widget;

import android.util.Log;

import com.nd.sdp.android.common.search_widget.sdk.model.SearchPortal;
import com.nd.sdp.imapp.fix.Hack;

import rx.Subscriber;

class SearchPortalSubscriber extends Subscriber<SearchPortal> {
    final SearchActivity activity;

    SearchPortalSubscriber(SearchActivity activity) {
        this.activity = activity;
        // never runs; keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onNext(SearchPortal searchPortal) {
        handlePortal(searchPortal);
    }

    @Override
    public void onCompleted() {
        Log.d("SearchActivity", "fetch portal completed.");
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        Log.d("SearchActivity", "fetch portal failed.");
        this.activity.onPortalFetched();
    }

    public void handlePortal(SearchPortal searchPortal) {
        Log.d("SearchActivity", "portal arrived " + searchPortal);
        // Assigned before onPortalFetched, so the activity already holds the new portal when it is
        // notified.
        this.activity.searchPortal = searchPortal;
        this.activity.onPortalFetched();
    }
}
