/*
 * Sets up share cards whose detail area fills the screen. The layout has a title line and a detail
 * container but no description line, so a description given through setDesc is never shown here.
 * The final attachContent formats the title from the share title and then passes the container to
 * the subclass's attachDetail.
 */
package com.Fendavel.modules.share.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.nd.sdp.imapp.fix.Hack;

public abstract class LargeShareContent extends ShareContent {

    protected TextView mTitle;

    public LargeShareContent(int titleRes) {
        super(titleRes, R.layout.astro_share_detail_common_large_content);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public LargeShareContent(String title) {
        super(title, R.layout.astro_share_detail_common_large_content);
    }

    @Override
    protected final void attachContent(View contentView) {
        mTitle = (TextView) contentView.findViewById(R.id.tv_title);

        Context context = contentView.getContext();

        mTitle.setText(context.getString(R.string.astro_share_title, getShareTitle()));

        ViewGroup detailGroup = (ViewGroup) contentView.findViewById(R.id.cl_detail);

        attachDetail(detailGroup);
    }

    /**
     * 占满一屏铺满内容
     *
     * @param detailGroup 承接铺满内容所用ViewGroup
     */
    protected abstract void attachDetail(ViewGroup detailGroup);
}
