/*
 * Stores six strings given at construction. In attachDetail it inflates the fortune detail layout
 * into the parent and copies each string into its own text view, one to one. The title is only
 * passed to the base constructor as a resource id, and the rule id is fixed.
 */
package com.Fendavel.modules.share.stars;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.Fendavel.modules.share.detail.LargeShareContent;
import com.nd.sdp.imapp.fix.Hack;

/**
 * @brief 八字改运
 *
 */
public class StarsFortuneCard extends LargeShareContent{

    private String mName;
    private String mSex;
    private String mSolar;
    private String mLunar;
    private String mStars;
    private String mMoney;

    public StarsFortuneCard(String name, String sex, String solar, String lunar, String stars, String money){
        super(R.string.stars_fortune);
        mName = name;
        mSex = sex;
        mSolar = solar;
        mLunar = lunar;
        mStars = stars;
        mMoney = money;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void attachDetail(ViewGroup parent) {
        // Inflating with parent as root attaches the layout, so every lookup below searches parent
        // and must run after this line; a layout lacking one of these ids would give a null view
        // and a NullPointerException at setText.
        LayoutInflater.from(parent.getContext()).inflate(R.layout.astro_share_detail_stars_fortune, parent);

        TextView tvName = (TextView) parent.findViewById(R.id.tv_name);
        tvName.setText(mName);
        TextView tvSex = (TextView) parent.findViewById(R.id.tv_sex);
        tvSex.setText(mSex);
        TextView tvSolar = (TextView) parent.findViewById(R.id.tv_solar);
        tvSolar.setText(mSolar);
        TextView tvLunar = (TextView) parent.findViewById(R.id.tv_lunar);
        tvLunar.setText(mLunar);
        TextView tvStarContent = (TextView) parent.findViewById(R.id.tv_star_content);
        tvStarContent.setText(mStars);
        TextView tvMoney = (TextView) parent.findViewById(R.id.tv_money);
        // Values are shown exactly as given, with no formatting, so callers must pass ready
        // display text.
        tvMoney.setText(mMoney);
    }

    @Override
    protected int getRuleId() {
        return 73001;
    }
}
