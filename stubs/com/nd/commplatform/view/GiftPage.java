/*
 * Stand-in for the 91 platform SDK's page com.nd.commplatform.view.GiftPage (礼包): shows its title (see PageView).
 */
package com.nd.commplatform.view;

import android.content.Context;

public class GiftPage extends PageView {

    public GiftPage(Context context) {
        super(context, "礼包");
    }
}
