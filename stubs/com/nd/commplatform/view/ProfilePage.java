/*
 * Stand-in for the 91 platform SDK's page com.nd.commplatform.view.ProfilePage (头像和个人信息): shows its title (see PageView).
 */
package com.nd.commplatform.view;

import android.content.Context;

public class ProfilePage extends PageView {

    public ProfilePage(Context context) {
        super(context, "头像和个人信息");
    }
}
