/*
 * Stand-in for the 91 platform SDK's string ids (com.nd.commplatform.res.StringRes), in the app's resources.
 */
package com.nd.commplatform.res;

import com.Fendavel.UI.R;

public final class StringRes {

    public static int layoutNotFound = R.string.nd_layout_not_found;

    private StringRes() {
    }
}
