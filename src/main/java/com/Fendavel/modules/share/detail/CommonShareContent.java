/*
 * Holds the setup for share cards that use the common layout, which has a title line, a
 * description line and a detail area. The final attachContent fills the title from the share title
 * and the description from getDesc. It then hands the detail container to attachDetail, so each
 * subclass supplies only its rule id and its detail views.
 */
package com.Fendavel.modules.share.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.nd.sdp.imapp.fix.Hack;

public abstract class CommonShareContent extends ShareContent {

    /**
     * These view fields are null until attachContent runs, so subclasses can use them only from
     * attachDetail onward.
     */
    protected TextView mTitle;
    protected TextView mDesc;

    public CommonShareContent(int titleRes) {
        super(titleRes, R.layout.astro_share_detail_common_content);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public CommonShareContent(String title) {
        super(title, R.layout.astro_share_detail_common_content);
    }

    @Override
    protected final void attachContent(View contentView) {
        mTitle = (TextView) contentView.findViewById(R.id.tv_title);

        Context context = contentView.getContext();

        mTitle.setText(context.getString(R.string.astro_share_title, getShareTitle()));

        mDesc = (TextView) contentView.findViewById(R.id.tv_desc);
        mDesc.setText(getDesc());

        ViewGroup detailGroup = (ViewGroup) contentView.findViewById(R.id.cl_detail);

        attachDetail(detailGroup);
    }

    /**
     * 详细部分是简洁明了用于描述的，所以填入典型的，有重点的几个字即可
     *
     * @param detailGroup 承接简略内容所用ViewGroup
     */
    protected abstract void attachDetail(ViewGroup detailGroup);
}
