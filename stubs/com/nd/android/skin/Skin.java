/*
 * Stand-in for the maker's skin library (com.nd.android.skin.Skin), which is not to be had: a screen's skin,
 * made when the screen is created and released when it is destroyed. This program has one look only, so the
 * skin keeps the screen's own resources.
 */
package com.nd.android.skin;

import android.app.Activity;

public final class Skin {

    private Skin() {
    }

    public static Skin create(Activity activity) {
        return new Skin();
    }

    /** Releases the skin (the screen's own resources need no release). */
    public void destory() {
    }
}
