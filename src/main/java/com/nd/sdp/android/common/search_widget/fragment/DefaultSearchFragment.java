/*
 * Fragment shown before a query runs, listing search history and portal suggestions as sections of
 * a SectionAdapter in a RecyclerView. The SearchPortal travels in the argument bundle from
 * newInstance. createPresenter reads it and hands it to a DefaultSearchPresenterImpl, which
 * onActivityCreated attaches and loads. The presenter then calls back through the
 * DefaultSearchView methods to add or remove sections and set the background. User choices go out
 * through DefaultSearchFragmentCallback, which the host activity must implement; the listener
 * classes in this package reach the package-private presenter and callback fields directly.
 */
package com.nd.sdp.android.common.search_widget.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Fendavel.UI.R;
import com.nd.sdp.android.common.search_widget.adapter.HistorySection;
import com.nd.sdp.android.common.search_widget.adapter.SectionAdapter;
import com.nd.sdp.android.common.search_widget.adapter.SuggestSection;
import com.nd.sdp.android.common.search_widget.presenter.DefaultSearchPresenter;
import com.nd.sdp.android.common.search_widget.presenter.DefaultSearchPresenterImpl;
import com.nd.sdp.android.common.search_widget.sdk.model.SearchHistoryItem;
import com.nd.sdp.android.common.search_widget.sdk.model.SearchPortal;
import com.nd.sdp.android.common.search_widget.sdk.model.SuggestItem;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public class DefaultSearchFragment extends Fragment implements DefaultSearchPresenter.DefaultSearchView {
    /**
     * Package-private so HistoryListener can ask it to clear history. It is created in
     * onActivityCreated and destroyed in onDestroy.
     */
    DefaultSearchPresenter presenter;
    private SectionAdapter adapter;
    private RecyclerView recyclerView;
    private View rootView;

    /**
     * The host activity, set in onAttach and cleared in onDetach. The listeners null-check it
     * because it is null outside that window.
     */
    DefaultSearchFragmentCallback callback;

    /**
     * Built once per fragment instance and reused by every HistorySection that showHistory
     * creates.
     */
    private HistorySection.HistorySectionListener historyListener = new HistoryListener(this);

    /**
     * Built once per fragment instance and attached to the list again each time initViews runs.
     */
    private View.OnTouchListener touchListener = new DefaultTouchListener(this);

    public DefaultSearchFragment() {
        // never runs; keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public interface DefaultSearchFragmentCallback {
        void onSuggestionSelected(SuggestItem item);

        void onHistorySelected(SearchHistoryItem item);

        void onInputDismissed();
    }

    /**
     * A null portal fails in checkNotNull before any fragment is built. The portal is kept as a
     * Parcelable argument, so it is still there when the framework recreates the fragment.
     */
    public static DefaultSearchFragment newInstance(SearchPortal portal) {
        ParamUtils.checkNotNull(portal, "search portal not set.");
        DefaultSearchFragment fragment = new DefaultSearchFragment();
        Bundle args = new Bundle();
        args.putParcelable("PARAM_SEARCH_PORTAL", portal);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is made in onCreate, before any view exists, so initViews can bind it and
        // later presenter calls find it.
        initAdapter();
    }

    private void initAdapter() {
        adapter = new SectionAdapter();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.search_widget_fragment_default, container, false);
        initViews(root);
        return root;
    }

    private void initViews(View root) {
        recyclerView = (RecyclerView) root.findViewById(R.id.rv_list);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Dragging the list hides the soft keyboard and tells the host through onInputDismissed.
        recyclerView.setOnTouchListener(touchListener);
        rootView = root.findViewById(R.id.ll_root);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated can run again for the same instance, so an older presenter is
        // destroyed before a new one replaces it.
        if (presenter != null) {
            presenter.destroy();
        }
        presenter = createPresenter();
        presenter.attachView(this);
        presenter.load();
    }

    private DefaultSearchPresenter createPresenter() {
        // Arguments exist only when the fragment was built through newInstance, and
        // createPresenter cannot work without the portal.
        if (getArguments() == null) {
            throw new IllegalStateException("default fragment should pass search portal, please create fragment with newInstance method.");
        }
        SearchPortal portal = getArguments().getParcelable("PARAM_SEARCH_PORTAL");
        //we have checked null before create fragment.
        return new DefaultSearchPresenterImpl(portal);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time, so callback always has the right type once it is set.
        if (context instanceof DefaultSearchFragmentCallback) {
            callback = (DefaultSearchFragmentCallback) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement IDefaultFragmentCallback");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("DefaultFragment", "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("DefaultFragment", "onPause");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("DefaultFragment", "onDestroy");
        // Releases the presenter created in onActivityCreated.
        presenter.destroy();
    }

    private void showSuggestions(List<SuggestItem> suggestions) {
        // A null or empty list adds no section, so no empty suggestion header appears.
        if (!ParamUtils.isListEmpty(suggestions)) {
            SuggestSection section = new SuggestSection(R.layout.search_widget_header_section, suggestions);
            section.setListener(new SuggestListener(this));
            adapter.addSection("TAG_RECOMMEND_SECTION", section);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateBackground() {
        // The root switches to the overlay background color only when neither history nor
        // suggestions added a section.
        if (adapter.getSections().size() == 0) {
            rootView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.search_widget_background_over));
        }
    }

    @Override
    public void showHistory(List<SearchHistoryItem> history) {
        //show history
        if (!ParamUtils.isListEmpty(history)) {
            HistorySection historyS = new HistorySection(R.layout.search_widget_header_section, R.layout.search_widget_footer_section_history, history);
            historyS.setListener(historyListener);
            adapter.addSection("TAG_HISTORY_SECTION", historyS);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hideHistory() {
        // Removes the section by the same tag showHistory used, then refreshes the whole list.
        adapter.removeSection("TAG_HISTORY_SECTION");
        adapter.notifyDataSetChanged();
    }

    @Override
    public Context getViewContext() {
        return this.getActivity();
    }

    @Override
    public void showPortal(SearchPortal portal) {
        // A null portal or one of type 0 shows no suggestions. Any other type shows its suggest
        // items when there are some.
        if (portal != null && portal.getType() != 0) {
            List<SuggestItem> suggestions = portal.getSuggestItems();
            if (!ParamUtils.isListEmpty(suggestions)) {
                showSuggestions(suggestions);
            }
        }
    }
}
