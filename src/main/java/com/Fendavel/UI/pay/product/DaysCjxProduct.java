/*
 * Pay product with id 49001 and its own intro string; its title and buy strings are the same as
 * DaysCjx2Product's.
 */
package com.Fendavel.UI.pay.product;

import com.Fendavel.UI.R;

public class DaysCjxProduct extends BaseProduct {

    @Override
    public int getIntroRes() {
        return R.string.pay_dayscjx_intro;
    }

    @Override
    public int getTitleRes() {
        return R.string.pay_dayscjx_title;
    }

    @Override
    public int getBuyRes() {
        return R.string.pay_dayscjx_buy;
    }

    @Override
    public int getProductId() {
        return 49001;
    }

}
