/*
 * Stand-in for the 91 platform SDK's page com.nd.commplatform.view.ServiceListPage (客服列表): shows its title (see PageView).
 */
package com.nd.commplatform.view;

import android.content.Context;

public class ServiceListPage extends PageView {

    public ServiceListPage(Context context) {
        super(context, "客服列表");
    }
}
