/*
 * Fragment showing results from two or more providers, each as its own section in a SectionAdapter
 * keyed by provider id. newInstance checks the id list and stores it with the keyword, the mode
 * ordinal (-1 for null) and the inner-start flag. onActivityCreated rebuilds a
 * SectionSearchPresenterImpl from those arguments, then attaches and loads it. The presenter then
 * drives the screen through SectionSearchView: adding sections, toggling progress and empty state,
 * and filling in the no-result text through getNoResultText. The host activity must implement
 * SectionSearchFragmentCallback, which supplies the query and load-more observables and receives
 * search events.
 */
package com.nd.sdp.android.common.search_widget.fragment;

import android.content.Context;
import android.os.Bundle;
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
import com.nd.sdp.android.common.search_widget.presenter.SectionSearchPresenter;
import com.nd.sdp.android.common.search_widget.presenter.SectionSearchPresenterImpl;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class SectionSearchFragment extends Fragment implements SectionSearchPresenter.SectionSearchView {

    private SectionSearchPresenter presenter;

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private SectionAdapter adapter;
    private TextView noResultText;
    private RelativeLayout emptyContainer;
    /**
     * Set in onAttach and cleared in onDetach. The presenter reaches it through getCallback.
     */
    SectionSearchFragmentCallback callback;
    private View.OnTouchListener touchListener = new SectionSearchTouchListener(this);

    public SectionSearchFragment() {
        // never runs; keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public interface SectionSearchFragmentCallback {
        Observable<String> getQueryObservable();

        void onSectionSearch(String keyword, SearchMode searchMode);

        void onSectionProviderIdsChanged(List<String> providerIds);

        Observable<String> getLoadMoreObservable();

        void onInputDismissed();
    }

    public static SectionSearchFragment newInstance(
            List<String> providerIds,
            SearchMode searchMode,
            String keyword,
            boolean fromInner) {
        ParamUtils.checkNotEmpty(providerIds, "providerIds empty.");
        // A one-id list passes checkNotEmpty but is rejected here, so every instance holds at
        // least two ids.
        if (providerIds.size() < 2) {
            throw new IllegalStateException("SectionSearchFragment should has 2 providerIds at least.");
        }
        SectionSearchFragment fragment = new SectionSearchFragment();
        Bundle args = new Bundle();
        // Callers must pass an ArrayList; any other List type throws ClassCastException at this
        // cast.
        args.putStringArrayList("PARAM_PROVIDER_IDS", (ArrayList) providerIds);
        args.putString("PARAM_KEYWORD", keyword);
        // A Bundle int cannot hold null, so a missing mode is stored as -1 and passed back through
        // SearchMode.getType.
        args.putInt("PARAM_PASSED_SEARCH_MODE", searchMode == null ? -1 : searchMode.ordinal());
        args.putBoolean("PARAM_INNER_START", fromInner);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.search_widget_fragment_section_search, container, false);
        initViews(root);
        return root;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = createPresenter();
        presenter.attachView(this);
        presenter.load();
    }

    private SectionSearchPresenter createPresenter() {
        if (getArguments() == null) {
            throw new IllegalStateException("section search fragment should pass param, please create fragment with newInstance method.");
        }
        ArrayList<String> providerIds = getArguments().getStringArrayList("PARAM_PROVIDER_IDS");
        SearchMode mode = SearchMode.getType(getArguments().getInt("PARAM_PASSED_SEARCH_MODE"));
        String keyword = getArguments().getString("PARAM_KEYWORD");
        // Defaults to false when the flag is absent from the arguments.
        boolean fromInner = getArguments().getBoolean("PARAM_INNER_START", false);
        return new SectionSearchPresenterImpl<>(providerIds, mode,
                keyword, fromInner);
    }

    private void initViews(View root) {
        recyclerView = (RecyclerView) root.findViewById(R.id.rv_search_list);
        // A fresh adapter is made on each view creation, so sections from an earlier view are
        // dropped.
        adapter = new SectionAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setOnTouchListener(touchListener);
        progressBar = (ProgressBar) root.findViewById(R.id.pb);
        emptyContainer = (RelativeLayout) root.findViewById(R.id.empty_container);
        noResultText = (TextView) root.findViewById(R.id.tv_no_result_mark);
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.d("SectionSearchFragment", "onResume");
    }


    @Override
    public void onPause() {
        super.onPause();
        Log.d("SectionSearchFragment", "onPause");
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time, so callback always has the right type once it is set.
        if (context instanceof SectionSearchFragmentCallback) {
            callback = (SectionSearchFragmentCallback) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ISectionSearchFragmentCallback");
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
    public SectionSearchFragmentCallback getCallback() {
        return callback;
    }

    @Override
    public SectionAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setEmptyState(boolean on) {
        // Turning the empty state on also hides progress. Turning it off leaves progress for the
        // presenter to manage.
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
    public TextView getNoResultText() {
        return noResultText;
    }

    @Override
    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }


    @Override
    public void addSection(String providerId, SearchResultGroup sectionS) {
        // The provider id is the section tag, so each provider maps to one section.
        adapter.addSection(providerId, sectionS);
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
    public String getResString(int resId) {
        return getString(resId);
    }


}
