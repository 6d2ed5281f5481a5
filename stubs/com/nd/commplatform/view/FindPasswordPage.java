/*
 * Stand-in for the 91 platform SDK's page com.nd.commplatform.view.FindPasswordPage (找回密码): shows its title (see PageView).
 */
package com.nd.commplatform.view;

import android.content.Context;

public class FindPasswordPage extends PageView {

    public FindPasswordPage(Context context) {
        super(context, "找回密码");
    }
}
