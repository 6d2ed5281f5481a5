/*
 * Stand-in for the 91 platform SDK's page com.nd.commplatform.view.RegisterPage (注册): shows its title (see PageView).
 */
package com.nd.commplatform.view;

import android.content.Context;

public class RegisterPage extends PageView {

    public RegisterPage(Context context) {
        super(context, "注册");
    }
}
