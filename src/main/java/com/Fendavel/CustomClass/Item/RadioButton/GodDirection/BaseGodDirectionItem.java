/*
 * Builds one equal-width option in a row of god-type radio buttons. The constructor sets the
 * layout weight, selector background, centred text style and a top icon drawn at a fixed square
 * size, and it records the drawable resource ID through setViewId. Each subclass passes its own
 * string and drawable resources and then calls setValue with its GodType, so the checked item
 * tells the caller which type was chosen.
 */
package com.Fendavel.CustomClass.Item.RadioButton.GodDirection;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.Fendavel.CustomClass.Item.RadioButton.BaseRadioButton;
import com.Fendavel.UI.R;
import com.Fendavel.fortune.god.GodType;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

/**
 *
 * 神的方向 RadioButton  基类
 *
 */
public class BaseGodDirectionItem extends BaseRadioButton<GodType> {

    //图标需压缩成的尺寸
    private final static int ICON_SIZE = 40;
    //图片和文字的间隔
    private final static int DRAWABLE_PADDING = -5;

    /**
     * @param textId ：工具显示的文本
     * @param drawableId : 显示的图片
     */
    public BaseGodDirectionItem(Context context, int textId, int drawableId) {
        super(context, textId);
        // Width 0 with weight 1 makes every item in a horizontal RadioGroup take an equal share of
        // the row.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        setLayoutParams(params);
        // The -5 dp gap is negative, so the label sits slightly into the icon's space.
        setCompoundDrawablePadding(CommonUtils.dpToPx(context, DRAWABLE_PADDING));
        setBackgroundResource(R.drawable.shen_selector);
        setGravity(Gravity.CENTER);
        setTextColor(getResources().getColor(R.color.shen_color_text));
        setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.getDimensionOffset(context,
                R.dimen.astro_mini_text_size));
        Drawable drawable = context.getResources().getDrawable(drawableId);
        // The icon is forced to 40 dp square whatever its intrinsic size, because
        // setCompoundDrawables draws with the bounds exactly as set here.
        int size = CommonUtils.dpToPx(context, ICON_SIZE);
        drawable.setBounds(0, 0, size, size);
        setCompoundDrawables(null, drawable, null, null);
        //用这字段来管理图片ID
        setViewId(drawableId);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

}
