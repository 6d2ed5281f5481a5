/*
 * Yearly fortune pay product with id 45010 and its intro, title and buy strings; ProductRegistry
 * registers it for lookup by that id.
 */
package com.Fendavel.UI.pay.product;

import com.Fendavel.UI.R;

/**
 * 年度运势
 */
public class YsYearProduct extends BaseProduct {

    @Override
    public int getIntroRes() {
        return R.string.pay_ysyear_intro;
    }

    @Override
    public int getTitleRes() {
        return R.string.pay_ysyear_title;
    }

    @Override
    public int getBuyRes() {
        return R.string.pay_ysyear_buy;
    }

    @Override
    public int getProductId() {
        return 45010;
    }

}
