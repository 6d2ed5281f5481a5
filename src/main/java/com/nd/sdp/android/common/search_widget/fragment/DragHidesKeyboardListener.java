package com.nd.sdp.android.common.search_widget.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard when a vertical drag on the list passes 50 pixels from the touch-down
 * point, and tells the fragment's host (onInputDismissed).
 */
abstract class DragHidesKeyboardListener implements View.OnTouchListener {
    private float startY;
    private final Fragment fragment;

    DragHidesKeyboardListener(Fragment fragment) {
        this.fragment = fragment;
    }

    /** The keyboard was hidden: the fragment's host, if still attached, is told. */
    abstract void onInputDismissed();

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Start point for the drag distance.
                startY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // hide the keyboard once the list is dragged far enough
                if (Math.abs(event.getY() - startY) > 50f) {
                    FragmentActivity activity = fragment.getActivity();
                    // With no focused view there is nothing to hide, and no dismissal is reported.
                    View v = activity.getCurrentFocus();
                    if (v != null) {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Reported on every move past the threshold while a view keeps focus.
                        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        onInputDismissed();
                    }
                }
                break;
        }
        // Returns false so the RecyclerView still receives the touch and scrolls.
        return false;
    }
}
