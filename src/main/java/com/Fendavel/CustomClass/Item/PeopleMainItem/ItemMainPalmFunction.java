/*
 * Builds an icon-only tile that opens PalmFaceGroupActivity. Its "new" badge is stored in
 * PreferenceStore under KEY_PALM_FUNCTION_NEW, which defaults to true, so the badge shows until
 * the first tap. The tap hides the badge and stores false.
 */
package com.Fendavel.CustomClass.Item.PeopleMainItem;

import android.content.Context;

import com.Fendavel.UI.R;
import com.Fendavel.UI.palm.PalmFaceGroupActivity;
import com.Fendavel.util2.PreferenceStore;

public class ItemMainPalmFunction extends ItemMainBaseNormalFunction {
    private static final String KEY_PALM_FUNCTION_NEW = "isPalmFunctionNew";
    /**
     * This initializer runs after the super constructor but before the constructor body, so it is
     * set when the badge is read.
     */
    private PreferenceStore mConfigManager = PreferenceStore.getInstance();

    public ItemMainPalmFunction(Context context) {
        super(context, context.getString(R.string.astro_palm_face), R.drawable.astro_home_icon_palm);
        toggleNewTag(mConfigManager.getBoolean(KEY_PALM_FUNCTION_NEW,true)); //标记是否更新
    }

    @Override
    protected void onClickAction(Context context) {
        PalmFaceGroupActivity.start(context);
        toggleNewTag(false);
        mConfigManager.putBoolean(KEY_PALM_FUNCTION_NEW,false);
    }
}
