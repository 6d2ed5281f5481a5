/*
 * Monthly fortune pay product with id 45011 and its intro, title and buy strings; ProductRegistry
 * registers it for lookup by that id.
 */
package com.Fendavel.UI.pay.product;

import com.Fendavel.UI.R;

/**
 * 月度运势
 */
public class YsMonthProduct extends BaseProduct {

    @Override
    public int getIntroRes() {
        return R.string.pay_ysmonth_intro;
    }

    @Override
    public int getTitleRes() {
        return R.string.pay_ysmonth_title;
    }

    @Override
    public int getBuyRes() {
        return R.string.pay_ysmonth_buy;
    }

    @Override
    public int getProductId() {
        return 45011;
    }

}
