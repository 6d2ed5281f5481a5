/*
 * Stand-in for the 91 platform SDK's page com.nd.commplatform.view.LoginPage (登录): shows its title (see PageView).
 */
package com.nd.commplatform.view;

import android.content.Context;

public class LoginPage extends PageView {

    public LoginPage(Context context) {
        super(context, "登录");
    }
}
