/*
 * Stand-in for the 91 platform SDK's page com.nd.commplatform.view.ServicePage (客服中心): shows its title (see PageView).
 */
package com.nd.commplatform.view;

import android.content.Context;

public class ServicePage extends PageView {

    public ServicePage(Context context) {
        super(context, "客服中心");
    }
}
