/*
 * Stand-in for the 91 platform SDK's layout ids (com.nd.commplatform.res.LayoutRes): the platform's
 * resources merged into the app's (src/main/res, layout nd_control_center).
 */
package com.nd.commplatform.res;

import com.Fendavel.UI.R;

public final class LayoutRes {

    public static int controlCenterLayout = R.layout.nd_control_center;

    private LayoutRes() {
    }
}
