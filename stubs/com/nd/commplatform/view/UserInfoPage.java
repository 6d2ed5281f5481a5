/*
 * Stand-in for the 91 platform SDK's page com.nd.commplatform.view.UserInfoPage (个人信息): shows its title (see PageView).
 */
package com.nd.commplatform.view;

import android.content.Context;

public class UserInfoPage extends PageView {

    public UserInfoPage(Context context) {
        super(context, "个人信息");
    }
}
