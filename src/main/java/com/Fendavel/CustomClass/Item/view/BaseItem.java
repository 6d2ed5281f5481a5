/*
 * Builds one TextView cell whose label and text color come from subclasses through getLabel and
 * getTextColor. getView builds the view on first call and returns the same view afterward;
 * subclasses may also call buildView from their constructor. onSelect is the action a subclass
 * runs when its cell is chosen.
 */
package com.Fendavel.CustomClass.Item.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

/**
 * description:基类，构造UI
 */
public abstract class BaseItem {
    protected Context context;
    protected TextView textView;

    public BaseItem(Context context) {
        this.context = context;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    protected void buildView() {
        // Width 0 with weight 1 makes cells share a horizontal row equally; the height comes from
        // a dimen resource.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                CommonUtils.getDimensionOffset(context, R.dimen.user_page_item_height), 1);
        textView = new TextView(context);
        textView.setLayoutParams(params);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                CommonUtils.getDimensionOffset(context, R.dimen.astro_huge_text_size));
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.astro_user_item_bg);
        textView.setText(getLabel());
        Resources resource = context.getResources();
        // getTextColor returns a color resource id, which is resolved to a color here.
        textView.setTextColor(resource.getColor(getTextColor()));
    }

    public View getView() {
        if (textView == null) {
            buildView();
        }
        return textView;
    }

    protected abstract int getTextColor();

    public abstract void onSelect();

    protected abstract String getLabel();

}
