/*
 * Stand-in for the 91 platform SDK's page com.nd.commplatform.view.SecurityPage (账号安全): shows its title (see PageView).
 */
package com.nd.commplatform.view;

import android.content.Context;

public class SecurityPage extends PageView {

    public SecurityPage(Context context) {
        super(context, "账号安全");
    }
}
