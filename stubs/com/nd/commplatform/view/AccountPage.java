/*
 * Stand-in for the 91 platform SDK's page com.nd.commplatform.view.AccountPage (账号): shows its title (see PageView).
 */
package com.nd.commplatform.view;

import android.content.Context;

public class AccountPage extends PageView {

    public AccountPage(Context context) {
        super(context, "账号");
    }
}
