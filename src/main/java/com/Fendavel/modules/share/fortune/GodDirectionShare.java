/*
 * Shares a god-direction result as a compass view plus tips text. Direction, tips, icon id and
 * tips resource id are fixed in the constructor; the angle comes from setShareDegree, which must
 * run before attachDetail, otherwise setCurrentDegree receives the default 0.
 */
package com.Fendavel.modules.share.fortune;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.CustomClass.View.Compass.GodCompassView;
import com.Fendavel.UI.R;
import com.Fendavel.modules.share.detail.CommonShareContent;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 吉神方位分享
 */
public class GodDirectionShare extends CommonShareContent {
    private String mGodDirection;
    private String mDirectTips;
    private int mGodIconId;
    private int mTipsId;
    private float mShareDegree;

    public GodDirectionShare(String direction, String tips, int iconId, int TipsId) {
        super(R.string.astro_zj_direct_god);
        mDirectTips = tips;
        mGodDirection = direction;
        mGodIconId = iconId;
        mTipsId = TipsId;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void attachDetail(ViewGroup parent) {
        LayoutInflater.from(parent.getContext()).inflate(R.layout.astro_share_detail_god_direct, parent);
        GodCompassView gcv_compass = (GodCompassView) parent.findViewById(R.id.gcv_compass);
        gcv_compass.forbidCoincide();
        gcv_compass.forbidTouch();
        gcv_compass.setCurrentDegree(mShareDegree);
        // mTipsId is used twice: passed to the compass here and, below, through the int setText
        // overload, which treats it as a string resource id and throws if no such resource exists.
        gcv_compass.setGodInfo(mGodDirection, mGodIconId, 0, mTipsId);
        ((TextView)parent.findViewById(R.id.tv_tips)).setText(mTipsId);
        ((TextView)parent.findViewById(R.id.tv_direct)).setText(mDirectTips);
    }

    public void setShareDegree(float shareDegree) {
        mShareDegree = shareDegree;
    }

    @Override
    protected int getRuleId() {
        return 42019;
    }
}
