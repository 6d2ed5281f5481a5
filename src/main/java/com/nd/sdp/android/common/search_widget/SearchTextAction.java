/*
 * Rx action on query text that switches SearchActivity's fragment only when the text crosses
 * between empty and non-empty. Element 0 of the shared flags list is a Boolean that is true while
 * the empty-text state is shown. Each switch flips it, so typing "a" then "ab" switches once, and
 * clearing back to "" switches once more.
 */
package com.nd.sdp.android.common.search_widget;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

import rx.functions.Action1;

class SearchTextAction implements Action1<String> {
    final SearchActivity activity;
    final List flags;

    SearchTextAction(SearchActivity activity, List flags) {
        this.activity = activity;
        this.flags = flags;
        // never runs; keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void call(String s) {
        onTextChanged(s);
    }

    public void onTextChanged(String text) {
        if ((Boolean) this.flags.get(0) && !TextUtils.isEmpty(text)) {
            this.activity.switchFragment(this.activity.providerIds, activity.searchMode, text, activity.innerStart);
            this.flags.set(0, false);
        }

        // Runs after the first check may have set the flag to false, but with non-empty text it
        // still fails, so one call never switches twice.
        if (!(Boolean) this.flags.get(0) && TextUtils.isEmpty(text)) {
            this.activity.switchFragment(this.activity.providerIds, activity.searchMode, text, this.activity.innerStart);
            this.flags.set(0, true);
        }
    }
}
