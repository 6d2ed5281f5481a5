/*
 * Builds a tile that shows a single icon: initView inflates the normal layout into the custom
 * container and keeps its icon view, and the constructor then sets the drawable. The content gets
 * the width / 10 top padding from the base layout pass.
 */
package com.Fendavel.CustomClass.Item.PeopleMainItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Fendavel.UI.R;

public abstract class ItemMainBaseNormalFunction extends AbsMainItemFunction {
    private ImageView mFunctionIcon;

    public ItemMainBaseNormalFunction(Context context, String functionName, int resId) {
        super(context, functionName);
        // mFunctionIcon was assigned by initView during super(), and it has no field initializer
        // that could reset it afterwards.
        mFunctionIcon.setImageResource(resId);
    }

    @Override
    protected int getResetPaddingTop(int defaultPadding) {
        return defaultPadding;
    }

    @Override
    protected View initView(Context context, ViewGroup parent) {
        // Inflating with a non-null root attaches the layout and returns that root, so view is the
        // container and the lookups search its children.
        View view = LayoutInflater.from(context).inflate(R.layout.astro_item_main_normal, parent);
        mFunctionIcon = ((ImageView) view.findViewById(R.id.tv_function_icon));
        return view.findViewById(R.id.rl_content);
    }
}
