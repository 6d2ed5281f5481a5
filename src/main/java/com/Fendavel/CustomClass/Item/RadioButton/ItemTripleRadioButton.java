/*
 * Abstract fixed-width, bold, centred radio button whose extra value is a View. Subclasses provide
 * only getCheckedDrawableId. That id serves both as the view id and as the background shown while
 * checked.
 */
package com.Fendavel.CustomClass.Item.RadioButton;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.Fendavel.UI.R;
import com.Fendavel.util.CommonUtils;

public abstract class ItemTripleRadioButton<T extends View> extends BaseRadioButton<T>{

    private static final int ITEM_WIDTH = 65;
    private static final float TEXT_SIZE = 17;

    public ItemTripleRadioButton(final Context context, int stringRes) {
        super(context, stringRes);

        // The 65 dp width is converted to pixels, for example 130 px at density 2.
        setLayoutParams(new ViewGroup.LayoutParams(CommonUtils.dpToPx(context, ITEM_WIDTH),
                                                   ViewGroup.LayoutParams.WRAP_CONTENT));
        getPaint().setFakeBoldText(true);
        setGravity(Gravity.CENTER);
        setTextColor(getResources().getColor(R.color.astro_triple_item));
        // The single-argument setTextSize treats 17 as sp.
        setTextSize(TEXT_SIZE);
        // The view id equals the checked drawable id, so subclasses with different drawables get
        // distinct ids in one group.
        setViewId(getCheckedDrawableId());

        // Show the checked background only while checked
        setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    setBackgroundResource(getCheckedDrawableId());
                } else {
                    setBackgroundDrawable(null);
                }
            }
        });
    }

    protected abstract int getCheckedDrawableId();


}
