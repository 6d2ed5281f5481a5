/*
 * Tab-style radio button for the consume-log tabs. It takes its label text and fills an equal
 * share of a RadioGroup row at full parent height. Its text size, background and text-colour
 * selectors are tab resources, so checked and unchecked tabs look different without extra code.
 */
package com.Fendavel.CustomClass.Item.RadioButton;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.Fendavel.UI.R;
import com.Fendavel.util.CommonUtils;

public class ItemConsumeLogTabRadioButton<T> extends BaseRadioButton<T> {

    public ItemConsumeLogTabRadioButton(Context context, String radioText) {
        super(context, radioText);
        setGravity(Gravity.CENTER);
        // Zero width with weight 1 gives each tab an equal share of the group's width.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        setLayoutParams(params);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.getDimensionOffset(context, R.dimen.astro_small_text_size));
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.astro_rb_consumelog_tab_bg_selector));
        setTextColor(context.getResources().getColorStateList(R.color.astro_rb_consumelog_tab_color_selector));
    }
}
