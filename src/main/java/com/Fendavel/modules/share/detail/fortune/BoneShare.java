/*
 * Common-layout share card under rule id 42018 that uses the gallery text as its description and
 * shows the bone result text in its detail area.
 */
package com.Fendavel.modules.share.detail.fortune;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.Fendavel.modules.share.detail.CommonShareContent;
import com.nd.sdp.imapp.fix.Hack;

public class BoneShare extends CommonShareContent {

    private String mBoneResult;

    public BoneShare(String galleryText, String boneResult) {
        super(R.string.astro_ml_bone);
        // An empty or null galleryText keeps the default description.
        setDesc(galleryText);

        mBoneResult = boneResult;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected int getRuleId() {
        return 42018;
    }

    @Override
    protected void attachDetail(ViewGroup detailGroup) {
        // The layout is inflated into detailGroup, where tv_bone_result is then looked up.
        LayoutInflater.from(detailGroup.getContext()).inflate(R.layout.astro_share_detail_bone, detailGroup);

        ((TextView) detailGroup.findViewById(R.id.tv_bone_result)).setText(mBoneResult);
    }
}
