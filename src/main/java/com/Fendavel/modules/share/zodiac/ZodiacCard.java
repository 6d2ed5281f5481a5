/*
 * Builds its title by formatting a string resource with the zodiac name and passing that text to
 * the base constructor, and keeps a year text and a poem. attachDetail sets the title, inflates
 * the detail layout into the parent and fills its two text views. The rule id is fixed.
 */
package com.Fendavel.modules.share.zodiac;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.Fendavel.component.ComponentConfig;
import com.Fendavel.modules.share.detail.CommonShareContent;
import com.nd.sdp.imapp.fix.Hack;

/**
 * @brief 属相测试 分享卡片
 *
 */
public class ZodiacCard extends CommonShareContent{

    private String mYearStr;
    private String mPoetry;

    public ZodiacCard(String zodiacName, String yearStr, String poetry) {
        // The zodiac name is used only inside this formatted title, which is resolved through the
        // application context because the constructor has no view to take a context from.
        super(ComponentConfig.getAppContext().getString(R.string.astro_share_shengxiao_title, zodiacName));

        mYearStr = yearStr;
        mPoetry = poetry;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void attachDetail(ViewGroup parent) {
        mTitle.setText(getShareTitle());

        LayoutInflater.from(parent.getContext()).inflate(R.layout.astro_share_detail_shengxiao, parent);

        TextView tvYears = (TextView) parent.findViewById(R.id.tv_year);
        tvYears.setText(mYearStr);
        TextView tvPoetry = (TextView) parent.findViewById(R.id.tv_poetry);
        tvPoetry.setText(mPoetry);
    }

    @Override
    protected int getRuleId() {
        return 46002;
    }
}
