/*
 * Huangli pay product with id 42016; its buy text is the notice string, and getIntroRes stays
 * package-private, unlike in the other products.
 */
package com.Fendavel.UI.pay.product;

import com.Fendavel.UI.R;

public class HuangliProduct extends BaseProduct {

    @Override
    int getIntroRes() {
        return R.string.astro_pay_huangli_introduce; 
    }

    @Override
    public int getTitleRes() {
        return R.string.astro_pay_huangli_title;
    }

    @Override
    public int getBuyRes() {
        return R.string.astro_pay_huangli_notice;
    }

    @Override
    public int getProductId() {
        return 42016;
    }

}
