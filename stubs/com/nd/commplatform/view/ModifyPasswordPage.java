/*
 * Stand-in for the 91 platform SDK's page com.nd.commplatform.view.ModifyPasswordPage (修改密码): shows its title (see PageView).
 */
package com.nd.commplatform.view;

import android.content.Context;

public class ModifyPasswordPage extends PageView {

    public ModifyPasswordPage(Context context) {
        super(context, "修改密码");
    }
}
