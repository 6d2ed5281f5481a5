/*
 * Stand-in for the 91 platform SDK's page com.nd.commplatform.view.ChangeAccountPage (切换账号): shows its title (see PageView).
 */
package com.nd.commplatform.view;

import android.content.Context;

public class ChangeAccountPage extends PageView {

    public ChangeAccountPage(Context context) {
        super(context, "切换账号");
    }
}
