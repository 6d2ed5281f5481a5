/*
 * Stand-in for the 91 platform SDK's view ids (com.nd.commplatform.res.IdRes), in the app's resources.
 */
package com.nd.commplatform.res;

import com.Fendavel.UI.R;

public final class IdRes {

    public static int contentLayout = R.id.nd_content_layout;

    private IdRes() {
    }
}
