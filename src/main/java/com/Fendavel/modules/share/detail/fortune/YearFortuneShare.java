/*
 * Unlock-style share card for yearly fortune under rule id 30001 that sets a welcome tip as its
 * description and shows its own icon.
 */
package com.Fendavel.modules.share.detail.fortune;

import android.support.annotation.NonNull;

import com.Fendavel.UI.R;
import com.Fendavel.component.ComponentConfig;
import com.Fendavel.modules.share.detail.UnlockShareContent;
import com.nd.sdp.imapp.fix.Hack;

public class YearFortuneShare extends UnlockShareContent {

    public YearFortuneShare(boolean isUnlock, @NonNull String birthday) {
        super(R.string.astro_function_year_ys, isUnlock, birthday);

        // This runs after the superclass constructor has set the default description and replaces
        // it; the inherited attachContent then shows this tip.
        setDesc(ComponentConfig.getAppContext().getString(R.string.astro_year_fortune_welcome_tips));
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected int getIconId() {
        return R.drawable.astro_year_fortune_share_display_img;
    }

    @Override
    protected int getRuleId() {
        return 30001;
    }

}
