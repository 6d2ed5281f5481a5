/*
 * Pay product with id 49002 and the intro2 string; its title and buy strings are the same as
 * DaysCjxProduct's, which uses id 49001.
 */
package com.Fendavel.UI.pay.product;

import com.Fendavel.UI.R;

public class DaysCjx2Product extends BaseProduct {

    @Override
    public int getIntroRes() {
        return R.string.pay_dayscjx_intro2;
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
        return 49002;
    }

}
