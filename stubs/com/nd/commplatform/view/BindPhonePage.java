/*
 * Stand-in for the 91 platform SDK's page com.nd.commplatform.view.BindPhonePage (绑定手机): shows its title (see PageView).
 */
package com.nd.commplatform.view;

import android.content.Context;

public class BindPhonePage extends PageView {

    public BindPhonePage(Context context) {
        super(context, "绑定手机");
    }
}
