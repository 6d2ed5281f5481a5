/*
 * Name-analysis pay product with id 42004 and its intro, title and buy strings; ProductRegistry
 * registers it for lookup by that id.
 */
package com.Fendavel.UI.pay.product;

import com.Fendavel.UI.R;

/**
 * 姓名分析
 */
public class NameAnalysisProduct extends BaseProduct {

    @Override
    public int getIntroRes() {
        return R.string.pay_nameanaly_intro;
    }

    @Override
    public int getTitleRes() {
        return R.string.pay_nameanaly_title;
    }

    @Override
    public int getBuyRes() {
        return R.string.pay_nameanaly_buy;
    }

    @Override
    public int getProductId() {
        return 42004;
    }

}
