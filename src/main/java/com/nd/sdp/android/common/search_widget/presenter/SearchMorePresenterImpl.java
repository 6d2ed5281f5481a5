/*
 * Each search stores the keyword, reports it to the host unless started from inside the widget,
 * and puts the first PAGE_SIZE results into one SearchResultGroup tagged with the provider id.
 * Scroll loading is switched on only after a non-empty page, and loadMore appends until an empty
 * page switches it off. attachView must come before load, which reads the view unchecked; destroy
 * ends the subscription.
 */
package com.nd.sdp.android.common.search_widget.presenter;

import com.Fendavel.UI.R;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.adapter.SearchResultGroup;
import com.nd.sdp.android.common.search_widget.fragment.SearchMoreFragment;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Searches one provider for the keyword, and again for each new keyword the screen's query
 * sends; further pages are fetched as the list is scrolled (loadMore).
 */
public class SearchMorePresenterImpl<V extends SearchMorePresenter.SearchMoreView> implements SearchMorePresenter {

    private static final int PAGE_SIZE = 20;

    private final String providerId;
    private final SearchMode mode;
    private final boolean fromInner;
    private String keyword;
    private V view;
    /**
     * Null until a search finds results; loadMore does nothing before then.
     */
    private SearchResultGroup group;
    private Subscription querySubscription;

    public SearchMorePresenterImpl(String providerId, SearchMode mode, String keyword, boolean fromInner) {
        this.providerId = providerId;
        this.mode = mode;
        this.keyword = keyword;
        this.fromInner = fromInner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attachView(SearchMoreView view) {
        this.view = (V) view;
    }

    @Override
    public void load() {
        SearchMoreFragment.SearchMoreFragmentCallback callback = view.getCallback();
        if (callback != null) {
            // Subscribed before the first search; only keywords sent afterwards arrive, so the
            // initial one comes from the constructor.
            querySubscription = callback.getQueryObservable().subscribe(new Action1<String>() {
                @Override
                public void call(String newKeyword) {
                    search(newKeyword);
                }
            });
        }
        search(keyword);
    }

    private void search(String newKeyword) {
        if (view == null) {
            return;
        }
        keyword = newKeyword;
        view.showProgress();
        SearchMoreFragment.SearchMoreFragmentCallback callback = view.getCallback();
        // With SearchActivity as host this saves the keyword to history.
        if (callback != null && !fromInner) {
            callback.onSearch(keyword, mode);
        }
        List<String> results = ProviderSearch.search(providerId, keyword, 0, PAGE_SIZE);
        view.hideProgress();
        if (results.isEmpty()) {
            view.removeScrollListener();
            view.showNoResult(keyword);
            return;
        }
        group = new SearchResultGroup(R.layout.search_widget_header_section, providerId);
        group.addResults(results);
        view.hideEmptyState();
        // Same tag every time, so the adapter replaces the earlier group in place.
        view.addSection(providerId, group);
        view.notifyDataChanged();
        view.addScrollListener();
    }

    @Override
    public void loadMore(int offset, int count) {
        if (view == null || group == null) {
            return;
        }
        List<String> results = ProviderSearch.search(providerId, keyword, offset, count);
        if (results.isEmpty()) {
            view.removeScrollListener();
        } else {
            // Read before appending, so it is the first new row when this group is the adapter's
            // last section; e.g. header plus 20 items gives 21, and 20 new rows are notified from
            // 21.
            int start = view.getAdapter().getItemCount();
            group.addResults(results);
            view.notifyRangeChanged(start, results.size());
        }
        // Reset on both paths so the view can request the next page.
        view.setLoadingMore(false);
    }

    @Override
    public void destroy() {
        if (querySubscription != null) {
            querySubscription.unsubscribe();
        }
        view = null;
    }
}
