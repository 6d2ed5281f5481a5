/*
 * NameYear pay product with id 42010 and its intro, title and buy strings; ProductRegistry
 * registers it for lookup by that id.
 */
package com.Fendavel.UI.pay.product;

import com.Fendavel.UI.R;

public class NameYearProduct extends BaseProduct {

    @Override
    public int getIntroRes() {
        return R.string.pay_nameyear_intro;
    }

    @Override
    public int getTitleRes() {
        return R.string.pay_nameyear_title;
    }

    @Override
    public int getBuyRes() {
        return R.string.pay_nameyear_buy;
    }

    @Override
    public int getProductId() {
        return 42010;
    }

}
