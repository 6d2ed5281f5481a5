/*
 * Forwards a tapped suggestion from DefaultSearchFragment's suggestion section to the host
 * activity's callback. Taps that arrive while the fragment is detached, when callback is null, are
 * dropped.
 */
package com.nd.sdp.android.common.search_widget.fragment;

import com.nd.sdp.android.common.search_widget.adapter.SuggestSection;
import com.nd.sdp.android.common.search_widget.sdk.model.SuggestItem;
import com.nd.sdp.imapp.fix.Hack;

class SuggestListener implements SuggestSection.SuggestSectionListener {
    final DefaultSearchFragment fragment;

    SuggestListener(DefaultSearchFragment fragment) {
        this.fragment = fragment;
        // never runs; keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onItemClick(SuggestItem suggestItem) {
        if (fragment.callback != null) {
            fragment.callback.onSuggestionSelected(suggestItem);
        }
    }
}
