/*
 * Rebuilds the whole list on every keyword: sections are cleared, each provider is searched in
 * list order for PAGE_SIZE results, and only providers with results get a section tagged with the
 * provider id. Whether any section was added sets the empty state and its message. attachView must
 * come before load, which reads the view unchecked, and destroy ends the query subscription.
 */
package com.nd.sdp.android.common.search_widget.presenter;

import com.Fendavel.UI.R;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.adapter.SearchResultGroup;
import com.nd.sdp.android.common.search_widget.fragment.SectionSearchFragment;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Searches each provider for the keyword (a first page each), and again for each new keyword the
 * screen's query sends.
 */
public class SectionSearchPresenterImpl<V extends SectionSearchPresenter.SectionSearchView> implements SectionSearchPresenter {

    /**
     * E.g. 4 providers give at most 12 result rows, plus one header per provider with results.
     */
    private static final int PAGE_SIZE = 3;

    private final List<String> providerIds;
    private final SearchMode mode;
    private final boolean fromInner;
    private String keyword;
    private V view;
    private Subscription querySubscription;

    public SectionSearchPresenterImpl(List<String> providerIds, SearchMode mode, String keyword, boolean fromInner) {
        this.providerIds = providerIds;
        this.mode = mode;
        this.keyword = keyword;
        this.fromInner = fromInner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attachView(SectionSearchView view) {
        this.view = (V) view;
    }

    @Override
    public void load() {
        SectionSearchFragment.SectionSearchFragmentCallback callback = view.getCallback();
        if (callback != null) {
            // Only keywords sent after this arrive; the first search uses the constructor's
            // keyword.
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
        SectionSearchFragment.SectionSearchFragmentCallback callback = view.getCallback();
        // Skipped for pages started inside the widget; with SearchActivity as host it saves the
        // keyword to history.
        if (callback != null && !fromInner) {
            callback.onSectionSearch(keyword, mode);
        }
        // Cleared first so providers with no results for the new keyword lose their old section;
        // the view hears of it at notifyDataChanged.
        view.getAdapter().getSections().clear();
        for (String providerId : providerIds) {
            List<String> results = ProviderSearch.search(providerId, keyword, 0, PAGE_SIZE);
            if (!results.isEmpty()) {
                SearchResultGroup group = new SearchResultGroup(R.layout.search_widget_header_section, providerId);
                group.addResults(results);
                view.addSection(providerId, group);
            }
        }
        view.hideProgress();
        boolean none = view.getAdapter().getSections().isEmpty();
        view.setEmptyState(none);
        if (none) {
            // search_widget_no_result is used as a format string taking the keyword.
            view.getNoResultText().setText(String.format(view.getResString(R.string.search_widget_no_result), keyword));
        }
        view.notifyDataChanged();
    }

    @Override
    public void destroy() {
        if (querySubscription != null) {
            querySubscription.unsubscribe();
        }
        view = null;
    }
}
