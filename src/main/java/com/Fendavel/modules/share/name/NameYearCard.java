/*
 * Carries a description, a drawable resource id and two fortune texts, and hands the description
 * to setDesc in the constructor. attachDetail places that drawable at the left of the inherited
 * description view at a fixed size. It then inflates the year layout into the parent and fills its
 * two text views.
 */
package com.Fendavel.modules.share.name;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.Fendavel.modules.share.detail.CommonShareContent;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

/**
 * @brief 姓名一年运势 分享卡片
 *
 */
public class NameYearCard extends CommonShareContent{

    /**
     * Height and width here are in dp and are converted to pixels with CommonUtils.dpToPx against
     * the current context at attach time.
     */
    private static final int ICON_HEIGHT = 27;

    private static final int ICON_WIDTH = 35;

    private int mShengxiaoIcon;
    private String mTopHalfFate;
    private String mBottomHalfFate;

    public NameYearCard(String desc, int shengxiaoIcon, String topHalfFate, String bottomHalfFate) {
        super(R.string.astro_name_year);
        mShengxiaoIcon = shengxiaoIcon;
        mTopHalfFate = topHalfFate;
        mBottomHalfFate = bottomHalfFate;
        setDesc(desc);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void attachDetail(ViewGroup parent) {
        Context context = parent.getContext();
        Resources resources = context.getResources();
        Drawable averageDrawable = resources.getDrawable(mShengxiaoIcon);
        // setCompoundDrawables draws a drawable with the bounds it already has, so without this
        // call the icon would keep empty bounds and not show; here it is sized 35 by 27 dp.
        averageDrawable.setBounds(0, 0, CommonUtils.dpToPx(context, ICON_WIDTH), CommonUtils.dpToPx(context, ICON_HEIGHT));
        // The first argument is the left slot, so the icon sits before the description text, while
        // the top, right and bottom slots are cleared.
        mDesc.setCompoundDrawables(averageDrawable, null, null, null);

        LayoutInflater.from(context).inflate(R.layout.astro_share_detail_name_year, parent);

        TextView tvTopHalfFate = (TextView) parent.findViewById(R.id.tv_top_half);
        tvTopHalfFate.setText(mTopHalfFate);
        TextView tvBottomHalfFate = (TextView) parent.findViewById(R.id.tv_bottom_half);
        tvBottomHalfFate.setText(mBottomHalfFate);
    }

    @Override
    protected int getRuleId() {
        return 42010;
    }
}
