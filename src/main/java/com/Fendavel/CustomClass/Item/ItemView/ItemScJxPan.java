/*
 * Fixed-width cell showing a date, ganzhi, shishen and ziwei text plus a flag image. The
 * constructor sizes it with LinearLayout params, so it suits a LinearLayout parent, and inflates
 * its children straight into this RelativeLayout. The setters fill in the texts. focusDate and
 * showFlag change the date color and the flag's visibility, and setHourType switches the cell to
 * the hour arrangement.
 */
package com.Fendavel.CustomClass.Item.ItemView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Fendavel.UI.R;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

public class ItemScJxPan extends RelativeLayout {

    private TextView mDate;
    private TextView mGanZhi;
    private ImageView mFlagView;
    private TextView mShiShen;
    private TextView mZiWei;

    public ItemScJxPan(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ItemScJxPan(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemScJxPan(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Width comes from a dimension resource and height wraps the content.
        setLayoutParams(new LinearLayout.LayoutParams(CommonUtils.getDimensionOffset(context, R.dimen.scjx_hourpadwid), LinearLayout.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(R.layout.astro_item_scjx_pan, this, true);
        mDate = (TextView) findViewById(R.id.tv_date);
        mShiShen = (TextView) findViewById(R.id.tv_shishen);
        mZiWei = (TextView) findViewById(R.id.tv_ziwei);
        mGanZhi = (TextView) findViewById(R.id.tv_ganzhi);
        mFlagView = (ImageView) findViewById(R.id.iv_flag);
    }

    //聚焦日期
    public void focusDate(boolean focus) {
        if (focus) {
            // A focused date uses the color resource; an unfocused date is set to plain black, not
            // back to the color from the layout.
            mDate.setTextColor(getContext().getResources()
                    .getColor(R.color.astro_scjx_focus_color));
        } else {
            mDate.setTextColor(Color.BLACK);
        }
    }

    //设置日期
    public void setDate(String date) {
        mDate.setText(date);
    }

    //设置干支
    public void setGanZhi(String ganZhi) {
        mGanZhi.setText(ganZhi);
    }

    //设置时辰Item
    public void setHourType() {
        // Hour mode shows the ganzhi line, swaps in the hour flag image and pins the flag to the
        // parent's bottom with an extra top margin.
        mGanZhi.setVisibility(VISIBLE);
        mFlagView.setImageResource(R.drawable.hourflag);
        // The cast requires the flag's direct parent to be a RelativeLayout; the params object is
        // changed in place, so requestLayout is needed before the new rule and margin take effect.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFlagView.getLayoutParams();
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        layoutParams.topMargin = CommonUtils.getDimensionOffset(getContext(), R.dimen.astro_big_space);
        mFlagView.requestLayout();
    }

    //设置十神
    public void setShiShen(String shiShen) {
        mShiShen.setText(shiShen);
    }

    //设置紫薇信息
    public void setZiWei(String ziWei) {
        mZiWei.setText(ziWei);
    }

    //显示旗帜
    public void showFlag(boolean show) {
        if (show) {
            mFlagView.setVisibility(VISIBLE);
        } else {
            // Uses GONE rather than INVISIBLE, so a hidden flag also gives up its space.
            mFlagView.setVisibility(GONE);
        }
    }
}
