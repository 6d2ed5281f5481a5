/*
 * Stand-in for the 91 platform SDK's page com.nd.commplatform.view.PreAccountPage (上次登录的账号): shows its title (see PageView).
 */
package com.nd.commplatform.view;

import android.content.Context;

public class PreAccountPage extends PageView {

    public PreAccountPage(Context context) {
        super(context, "上次登录的账号");
    }
}
