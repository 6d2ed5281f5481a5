/*
 * Maps each god to the Android resources used to show it: an image, an explanation string, a
 * direction string, and a tips string. Callers read the ids through the getters. getDescStr
 * resolves and formats the direction string through the application context from ComponentConfig,
 * so that context must be available before it is called.
 */
package com.Fendavel.fortune.god;

import com.Fendavel.UI.R;
import com.Fendavel.component.ComponentConfig;
import com.nd.sdp.imapp.fix.Hack;

public enum  GodType {
    GodCai(R.drawable.image_cai_show,R.string.cai_explain,R.string.today_caishen_direction,R.string.current_caishen_direction),
    GodXi(R.drawable.image_xi_show,R.string.xi_explain,R.string.today_xishen_direction, R.string.current_xishen_direction),
    GodFu(R.drawable.image_fu_show,R.string.fu_explain,R.string.today_fushen_direction, R.string.current_fushen_direction),
    GodMale(R.drawable.image_male_show,R.string.male_explain,R.string.today_male_direction, R.string.current_maleshen_direction),
    GodFemale(R.drawable.image_female_show,R.string.male_explain,R.string.today_female_direction, R.string.current_femaleshen_direction);
    private final int mImgId;
    private final int mExplainId;
    private final int mGodDescId;
    private final int mGodTipsId;

    GodType(int imgId, int explainId,int godDesId, int godTipsId) {
        mImgId = imgId;
        mExplainId = explainId;
        mGodDescId = godDesId;
        mGodTipsId = godTipsId;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Passes value as the single format argument to getString, so it fills the direction string's
     * placeholder if it has one; for GodCai this resolves today_caishen_direction.
     */
    public String getDescStr(String value) {
        return ComponentConfig.getAppContext().getResources().getString(mGodDescId, value);
    }

    public int getExplainId() {
        return mExplainId;
    }

    public int getGodTipsId() {
        return mGodTipsId;
    }

    public int getImgId() {
        return mImgId;
    }
}
