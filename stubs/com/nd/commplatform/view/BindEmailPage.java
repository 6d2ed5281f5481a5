/*
 * Stand-in for the 91 platform SDK's page com.nd.commplatform.view.BindEmailPage (绑定邮箱): shows its title (see PageView).
 */
package com.nd.commplatform.view;

import android.content.Context;

public class BindEmailPage extends PageView {

    public BindEmailPage(Context context) {
        super(context, "绑定邮箱");
    }
}
