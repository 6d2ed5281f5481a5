/*
 * Builds the search screen in code and routes every change of the keyword box through one Rx
 * subject. onCreate reads the intent extras, puts the box above a fragment container and sends
 * each edit into query, which SearchTextAction and the result pages' presenters (through
 * getQueryObservable) subscribe to. The portal then goes to SearchPortalSubscriber, and
 * onPortalFetched shows the first page through switchFragment. The pages call back here to put a
 * picked keyword into the box, to save searched keywords to history and to replace the provider
 * list.
 */
package com.nd.sdp.android.common.search_widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.Fendavel.UI.R;
import com.nd.sdp.android.common.search_widget.fragment.DefaultSearchFragment;
import com.nd.sdp.android.common.search_widget.fragment.SearchMoreFragment;
import com.nd.sdp.android.common.search_widget.fragment.SectionSearchFragment;
import com.nd.sdp.android.common.search_widget.sdk.model.SearchHistory;
import com.nd.sdp.android.common.search_widget.sdk.model.SearchHistoryItem;
import com.nd.sdp.android.common.search_widget.sdk.model.SearchPortal;
import com.nd.sdp.android.common.search_widget.sdk.model.SuggestItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * The search screen: a keyword box over one of three pages, the default page (history and
 * suggestions) while the box is empty, one provider's results (SearchMoreFragment) or several
 * providers' results (SectionSearchFragment). The intent names the providers
 * ("PARAM_PROVIDER_IDS"), the mode ("PARAM_PASSED_SEARCH_MODE", an ordinal), the portal
 * ("PARAM_SEARCH_PORTAL") and whether another screen of the widget started it ("PARAM_INNER_START").
 */
public class SearchActivity extends FragmentActivity implements DefaultSearchFragment.DefaultSearchFragmentCallback,
        SearchMoreFragment.SearchMoreFragmentCallback, SectionSearchFragment.SectionSearchFragmentCallback {

    /**
     * Read only by switchFragment, which uses a blank SearchPortal(0, null) while this is null.
     */
    SearchPortal searchPortal;
    /**
     * Starts empty, so a missing PARAM_PROVIDER_IDS extra still leaves a non-null list; with no
     * ids switchFragment shows the default page.
     */
    List<String> providerIds = new ArrayList<>();
    SearchMode searchMode;
    boolean innerStart;

    /**
     * A PublishSubject, so each subscriber gets only the texts sent after it subscribed.
     */
    private final PublishSubject<String> query = PublishSubject.create();
    private final PublishSubject<String> loadMore = PublishSubject.create();
    private EditText keywordBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> ids = getIntent().getStringArrayListExtra("PARAM_PROVIDER_IDS");
        if (ids != null) {
            providerIds = ids;
        }
        // An absent extra gives -1, which getType turns into null.
        searchMode = SearchMode.getType(getIntent().getIntExtra("PARAM_PASSED_SEARCH_MODE", -1));
        innerStart = getIntent().getBooleanExtra("PARAM_INNER_START", false);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        keywordBox = new EditText(this);
        keywordBox.setHint(R.string.search_widget_hint);
        keywordBox.setSingleLine(true);
        root.addView(keywordBox, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.search_widget_container);
        // Height 0 with weight 1 makes the container fill the height left under the box.
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        // the box's text: the shown page follows it (SearchTextAction), the result pages search it
        query.subscribe(new SearchTextAction(this, new ArrayList<Object>(Arrays.asList(Boolean.TRUE))),
                new SearchErrorAction(this));
        keywordBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit is sent, including clearing the box and the setText done by
                // searchFor.
                query.onNext(s.toString());
            }
        });

        SearchPortal portal = getIntent().getParcelableExtra("PARAM_SEARCH_PORTAL");
        // Observable.just emits on subscribe, so SearchPortalSubscriber gets the intent's portal,
        // or a blank one, before onCreate returns.
        Observable.just(portal != null ? portal : new SearchPortal(0, null))
                .subscribe(new SearchPortalSubscriber(this));
    }

    /** The portal is known (or could not be had): the default page shows it. */
    void onPortalFetched() {
        switchFragment(providerIds, searchMode, keywordBox.getText().toString(), innerStart);
    }

    /** The default page for an empty keyword; otherwise the results of one provider or of several. */
    void switchFragment(List<String> ids, SearchMode mode, String keyword, boolean fromInner) {
        Fragment page;
        // Example: keyword "java" with ids [a] gives SearchMoreFragment for a, with [a, b]
        // SectionSearchFragment; an empty keyword or an empty list gives the default page whatever
        // the other is.
        if (TextUtils.isEmpty(keyword) || ids == null || ids.isEmpty()) {
            page = DefaultSearchFragment.newInstance(searchPortal != null ? searchPortal : new SearchPortal(0, null));
        } else if (ids.size() == 1) {
            page = SearchMoreFragment.newInstance(ids.get(0), mode, keyword, fromInner);
        } else {
            page = SectionSearchFragment.newInstance(new ArrayList<>(ids), mode, keyword, fromInner);
        }
        // commitAllowingStateLoss lets the switch run even after the activity saved its state,
        // where commit would throw; such a switch can be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.search_widget_container, page)
                .commitAllowingStateLoss();
    }

    private void searchFor(String keyword) {
        // Setting the text fires the watcher, so a picked keyword goes through query like typed
        // text; the caret then moves to its end. keyword must be non-null, since its length is
        // read.
        keywordBox.setText(keyword);
        keywordBox.setSelection(keyword.length());
    }

    @Override
    public void onSuggestionSelected(SuggestItem item) {
        searchFor(item.getKeyword());
    }

    @Override
    public void onHistorySelected(SearchHistoryItem item) {
        searchFor(item.getKeyword());
    }

    @Override
    public void onInputDismissed() {
        Log.d("SearchActivity", "input dismissed");
    }

    @Override
    public Observable<String> getQueryObservable() {
        return query;
    }

    @Override
    public Observable<String> getLoadMoreObservable() {
        return loadMore;
    }

    @Override
    public void onSearch(String keyword, SearchMode mode) {
        remember(keyword);
    }

    @Override
    public void onSectionSearch(String keyword, SearchMode mode) {
        remember(keyword);
    }

    private void remember(String keyword) {
        // Saves the keyword, then reloads the whole history for SearchHistoryCallback; a failure
        // goes to SearchStackTraceAction.
        SearchHistory.add(this, keyword);
        Observable.just(SearchHistory.load(this))
                .subscribe(new SearchHistoryCallback(this), new SearchStackTraceAction(this));
    }

    @Override
    public void onProviderIdsChanged(List<String> ids) {
        // Only stored; the shown page does not change until the next switch that reads
        // providerIds, such as onPortalFetched.
        providerIds = ids;
    }

    @Override
    public void onSectionProviderIdsChanged(List<String> ids) {
        providerIds = ids;
    }
}
