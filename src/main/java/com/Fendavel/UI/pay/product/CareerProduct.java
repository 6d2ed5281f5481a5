/*
 * Career pay product with id 42014 and its intro, title and buy strings; ProductRegistry registers
 * it so a lookup by that id returns it.
 */
package com.Fendavel.UI.pay.product;

import com.Fendavel.UI.R;

/**
 * 职业
 */
public class CareerProduct extends BaseProduct {

    @Override
    public int getIntroRes() {
        return R.string.pay_career_intro;
    }

    @Override
    public int getTitleRes() {
        return R.string.pay_career_title;
    }

    @Override
    public int getBuyRes() {
        return R.string.pay_career_buy;
    }

    @Override
    public int getProductId() {
        return 42014;
    }

}
