/*
 * Stand-in for the 91 platform SDK's holder of the open control centre
 * (com.nd.commplatform.holder.ControlCenterHolder): the one control centre screen, while it is open.
 */
package com.nd.commplatform.holder;

import com.nd.commplatform.activity.SNSBaseActivity;

public final class ControlCenterHolder {

    public static SNSBaseActivity activity;

    private ControlCenterHolder() {
    }
}
