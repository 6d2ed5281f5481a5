/*
 * Phone-number pay product with id 42013 and its intro, title and buy strings; ProductRegistry
 * registers it for lookup by that id.
 */
package com.Fendavel.UI.pay.product;

import com.Fendavel.UI.R;

/**
 * 电话号码
 */
public class PhoneProduct extends BaseProduct {

    @Override
    public int getIntroRes() {
        return R.string.pay_phone_intro;
    }

    @Override
    public int getTitleRes() {
        return R.string.pay_phone_title;
    }

    @Override
    public int getBuyRes() {
        return R.string.pay_phone_buy;
    }

    @Override
    public int getProductId() {
        return 42013;
    }

}
