package com.nd.sdp.android.common.search_widget.fragment;

/**
 * A drag on the sections' result list hides the soft keyboard (DragHidesKeyboardListener).
 */
class SectionSearchTouchListener extends DragHidesKeyboardListener {
    private final SectionSearchFragment fragment;

    SectionSearchTouchListener(SectionSearchFragment fragment) {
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
