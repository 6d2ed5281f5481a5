/*
 * Name-pairing pay product with id 42009 and its intro, title and buy strings; ProductRegistry
 * registers it for lookup by that id.
 */
package com.Fendavel.UI.pay.product;

import com.Fendavel.UI.R;

/**
 * 姓名配对
 */
public class NamePdProduct extends BaseProduct {

    @Override
    public int getIntroRes() {
        return R.string.pay_namepd_intro;
    }

    @Override
    public int getTitleRes() {
        return R.string.pay_namepd_title;
    }

    @Override
    public int getBuyRes() {
        return R.string.pay_namepd_buy;
    }

    @Override
    public int getProductId() {
        return 42009;
    }

}
