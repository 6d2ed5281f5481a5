/*
 * Unlock-style share card under rule id 30002 that shows its own icon and hides its description
 * line once the shared content is filled.
 */
package com.Fendavel.modules.share.detail.fengshui;

import android.support.annotation.NonNull;
import android.view.View;

import com.Fendavel.UI.R;
import com.Fendavel.modules.share.detail.UnlockShareContent;
import com.nd.sdp.imapp.fix.Hack;

public class FengShuiDivineShare extends UnlockShareContent {

    public FengShuiDivineShare(boolean isUnlock, @NonNull String birthday) {
        super(R.string.astro_divine_sign, isUnlock, birthday);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void attachContent(View contentView) {

        super.attachContent(contentView);

        // This must follow super.attachContent, which assigns mDesc; before that call the field is
        // null.
        mDesc.setVisibility(View.GONE);
    }

    @Override
    protected int getIconId() {
        return R.drawable.astro_fengshui_divine_share_img;
    }

    @Override
    protected int getRuleId() {
        return 30002;
    }

}
