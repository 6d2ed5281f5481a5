/*
 * Stand-in for the 91 platform SDK's page com.nd.commplatform.view.gift.GiftDetailPage (礼包详情): shows its title (see PageView).
 */
package com.nd.commplatform.view.gift;

import android.content.Context;

import com.nd.commplatform.view.PageView;

public class GiftDetailPage extends PageView {

    public GiftDetailPage(Context context) {
        super(context, "礼包详情");
    }
}
