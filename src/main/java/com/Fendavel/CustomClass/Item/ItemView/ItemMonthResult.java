/*
 * One month cell with a title and a result line stacked and centered. The constructor gives the
 * cell a fixed height from a dimension resource and a layout weight of 1, so weighted cells in the
 * same LinearLayout row share the spare width equally. setBackgroundType chooses between a deep
 * background and a tint background, and the setters fill the title and result texts independently.
 */
package com.Fendavel.CustomClass.Item.ItemView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

//联机十二月，显示每个月的内容
public class ItemMonthResult extends LinearLayout {

    private TextView mResult;

    private TextView mTitle;

    public ItemMonthResult(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ItemMonthResult(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemMonthResult(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //与父布局关联
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, CommonUtils.getDimensionOffset(context, R.dimen.astro_month_item_height), 1));
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.item_month_result, this, true);
        mTitle = (TextView) findViewById(R.id.tv_month_title);
        mResult = (TextView) findViewById(R.id.tv_month_result);
    }

    //同时设置标题和结果
    public void setAllView(int resId) {
        // Both views receive the same string resource, so the title and the result show identical
        // text.
        mTitle.setText(resId);
        mResult.setText(resId);
    }

    public void setBackgroundType(boolean isDeep) {
        if (isDeep) {
            setBackgroundResource(R.drawable.stars_month_deep);
        } else {
            setBackgroundResource(R.drawable.stars_month_tint);
        }
    }

    public void setMonth(String month) {
        mTitle.setText(month);
    }

    public void setResult(String result) {
        mResult.setText(result);
    }
}
