package com.Fendavel.CustomClass.Item.RadioButton;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.Fendavel.UI.R;
import com.Fendavel.util.CommonUtils;

/**
 * Coin-amount choice in a RadioGroup row. The button shows the formatted price text, and its value
 * is the price prefixed with ¥. It keeps the rule id for getRuleId. Its size, text size,
 * background and colour selectors come from resources.
 */
public class ItemAppCoinSelectRadioButton extends BaseRadioButton<String> {

    private int mRuleId;

    public ItemAppCoinSelectRadioButton(Context context, int price, int ruleId) {
        super(context, context.getString(R.string.astro_pay_soft_coin, price));
        mRuleId = ruleId;

        // The view id is the price itself, so price 6 gives id 6 and value "¥6". Two buttons with
        // the same price in one group would share an id.
        setId(price);
        setValue("¥" + price);
        setGravity(Gravity.CENTER);
        // Zero width with weight 1 makes the buttons split the row width evenly, each with a small
        // left margin.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        params.leftMargin = CommonUtils.getDimensionOffset(context, R.dimen.astro_little_space);
        setLayoutParams(params);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.getDimensionOffset(context, R.dimen.astro_large_text_size));
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.astro_btn_select_coin_bg_selector));
        setTextColor(context.getResources().getColorStateList(R.color.astro_btn_coin_text_color_selector));
    }

    public int getRuleId() {
        return mRuleId;
    }
}
