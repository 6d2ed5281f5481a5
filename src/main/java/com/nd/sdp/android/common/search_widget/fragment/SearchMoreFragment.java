/*
 * Fragment showing one provider's results, loading further pages as the list is scrolled.
 * newInstance packs the provider id, keyword, search mode and inner-start flag into arguments.
 * onActivityCreated unpacks them into a SearchMorePresenterImpl, then attaches and loads it. The
 * presenter drives the screen through the SearchMoreView methods: adding sections, toggling
 * progress and empty state, and adding or removing the scroll listener. SearchMoreScrollListener
 * and the presenter share the loadingMore flag; the listener sets it before asking for a page and
 * the presenter clears it through setLoadingMore.
 */
package com.nd.sdp.android.common.search_widget.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.adapter.SearchResultGroup;
import com.nd.sdp.android.common.search_widget.adapter.SectionAdapter;
import com.nd.sdp.android.common.search_widget.presenter.SearchMorePresenter;
import com.nd.sdp.android.common.search_widget.presenter.SearchMorePresenterImpl;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

import rx.Observable;

public class SearchMoreFragment extends Fragment implements SearchMorePresenter.SearchMoreView {


    /**
     * Set in onAttach and cleared in onDetach. The presenter reaches the host's query and
     * load-more observables through getCallback.
     */
    SearchMoreFragmentCallback callback;
    SearchMorePresenter presenter;


    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private SectionAdapter adapter;
    private TextView noResultText;
    private RelativeLayout emptyContainer;
    /**
     * Blocks a second page request while one is pending. SearchMoreScrollListener reads and sets
     * it, and setLoadingMore clears it.
     */
    boolean loadingMore;
    /**
     * Package-private so the scroll listener can read the item count and the last visible
     * position.
     */
    LinearLayoutManager layoutManager;

    private View.OnTouchListener touchListener = new SearchMoreTouchListener(this);
    private RecyclerView.OnScrollListener scrollListener = new SearchMoreScrollListener(this);

    public SearchMoreFragment() {
        // never runs; keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public interface SearchMoreFragmentCallback {
        Observable<String> getQueryObservable();

        Observable<String> getLoadMoreObservable();

        void onSearch(String keyword, SearchMode searchMode);

        void onProviderIdsChanged(List<String> providerIds);

        void onInputDismissed();
    }


    public static SearchMoreFragment newInstance(String providerId,
                                                 SearchMode mode,
                                                 String keyword,
                                                 boolean fromInner) {
        ParamUtils.checkStringNotEmpty(providerId, "providerId empty.");
        SearchMoreFragment fragment = new SearchMoreFragment();
        Bundle args = new Bundle();
        args.putString("PARAM_PROVIDER_ID", providerId);
        args.putString("PARAM_KEYWORD", keyword);

        // A Bundle int cannot hold null, so a missing mode is stored as -1. createPresenter passes
        // the stored value back through SearchMode.getType.
        args.putInt("PARAM_PASSED_SEARCH_MODE", mode == null ? -1 : mode.ordinal());
        args.putBoolean("PARAM_INNER_START", fromInner);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time, so callback always has the right type once it is set.
        if (context instanceof SearchMoreFragmentCallback) {
            callback = (SearchMoreFragmentCallback) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ISearchMoreFragmentCallback");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter created in onActivityCreated.
        presenter.destroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.search_widget_fragment_search_more, container, false);
        initViews(root);
        return root;
    }

    private void initViews(View root) {
        recyclerView = (RecyclerView) root.findViewById(R.id.rv_search_list);
        // A fresh adapter is made on each view creation, so sections from an earlier view are not
        // carried over.
        adapter = new SectionAdapter();
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOnTouchListener(touchListener);
        progressBar = (ProgressBar) root.findViewById(R.id.pb);
        emptyContainer = (RelativeLayout) root.findViewById(R.id.empty_container);
        noResultText = (TextView) root.findViewById(R.id.tv_no_result_mark);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = createPresenter();
        presenter.attachView(this);
        presenter.load();
    }

    @NonNull
    private SearchMorePresenter createPresenter() {
        if (getArguments() == null) {
            throw new IllegalStateException("search more fragment should pass param, please create fragment with newInstance method.");
        }
        String provideId = getArguments().getString("PARAM_PROVIDER_ID");

        SearchMode mode = SearchMode.getType(getArguments().getInt("PARAM_PASSED_SEARCH_MODE"));

        String keyword = getArguments().getString("PARAM_KEYWORD");

        // Defaults to false when the flag is absent from the arguments.
        boolean fromInner = getArguments().getBoolean("PARAM_INNER_START", false);
        return new SearchMorePresenterImpl<>(provideId, mode,
                keyword, fromInner);
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.d("SearchMoreFragment", "onResume");
    }


    @Override
    public void onPause() {
        super.onPause();
        Log.d("SearchMoreFragment", "onPause");
    }

    @Override
    public SearchMoreFragmentCallback getCallback() {
        return callback;
    }

    @Override
    public SectionAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setLoadingMore(boolean loading) {
        loadingMore = loading;
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void setEmptyState(boolean on) {
        // Turning the empty state on also hides progress. Turning it off leaves progress as it is,
        // so the presenter shows or hides it separately.
        if (on) {
            emptyContainer.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            emptyContainer.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNoResult(String keyword) {
        setEmptyState(true);
        // The no-result string resource is used as a format, with the keyword as its argument.
        String noResultTextIn = String.format(getResources().getString(R.string.search_widget_no_result), keyword);
        noResultText.setText(noResultTextIn);

    }

    @Override
    public void hideEmptyState() {
        setEmptyState(false);
    }

    @Override
    public void addSection(String tag, SearchResultGroup sectionS) {
        adapter.addSection(tag, sectionS);

    }

    @Override
    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyRangeChanged(int start, int count) {
        // Refreshes only count rows from start, instead of the whole list as notifyDataChanged
        // does.
        adapter.notifyItemRangeChanged(start, count);
    }

    @Override
    public void addScrollListener() {
        // Paging happens only while this listener is registered, since SearchMoreScrollListener is
        // what calls loadMore.
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void removeScrollListener() {
        recyclerView.removeOnScrollListener(scrollListener);
    }

    @Override
    public String getResString(int resId) {
        return getString(resId);
    }
}
