package com.nd.sdp.android.common.search_widget.fragment;

/**
 * A drag on the one provider's result list hides the soft keyboard (DragHidesKeyboardListener).
 */
class SearchMoreTouchListener extends DragHidesKeyboardListener {
    private final SearchMoreFragment fragment;

    SearchMoreTouchListener(SearchMoreFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    void onInputDismissed() {
        if (fragment.callback != null) {
            fragment.callback.onInputDismissed();
        }
    }
}
