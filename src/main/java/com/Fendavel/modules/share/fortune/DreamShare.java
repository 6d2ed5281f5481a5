/*
 * Dream-interpretation share content: the dream text becomes the inherited description at
 * construction, and the stored result is written into the inflated dream detail layout when
 * attachDetail runs.
 */
package com.Fendavel.modules.share.fortune;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.Fendavel.modules.share.detail.CommonShareContent;
import com.nd.sdp.imapp.fix.Hack;

public class DreamShare extends CommonShareContent {
    private String mDreamResult;

    public DreamShare(String dream, String dreamResult) {
        super(R.string.astro_zj_zhougong_dream);

        setDesc(dream);
        mDreamResult = dreamResult;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void attachDetail(ViewGroup parent) {
        // The result view is looked up on parent, so this inflate must attach the layout there
        // first.
        LayoutInflater.from(parent.getContext()).inflate(R.layout.astro_share_detail_dream, parent);
        ((TextView)parent.findViewById(R.id.tv_result)).setText(mDreamResult);
    }

    @Override
    protected int getRuleId() {
        return 42022;
    }
}
