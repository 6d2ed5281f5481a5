/*
 * Stand-in for the maker's skin library (com.nd.android.skin.Skin), which is not to be had: a screen's skin,
 * made when the screen is created and released when it is destroyed. This program has one look only, so the
 * skin keeps the screen's own resources.
 */
package com.nd.android.skin;

import android.app.Activity;

public final class Skin {

    private Activity mActivity;

    private Skin(Activity activity) {
        mActivity = activity;
    }

    public static Skin create(Activity activity) {
        return new Skin(activity);
    }

    /** Releases the screen. */
    public void destory() {
        mActivity = null;
    }
}
