/*
 * Stand-in for the host's search providers (no provider is installed, so none answers).
 */
package com.nd.sdp.android.common.search_widget.presenter;

import java.util.Collections;
import java.util.List;

/**
 * Asks a search provider (a component of the host that answers searches, named by its id) for a
 * page of results. No search provider is installed in this program, so none answers and every
 * search ends with no result.
 */
final class ProviderSearch {

    private ProviderSearch() {
    }

    static List<String> search(String providerId, String keyword, int offset, int count) {
        return Collections.emptyList();
    }
}
