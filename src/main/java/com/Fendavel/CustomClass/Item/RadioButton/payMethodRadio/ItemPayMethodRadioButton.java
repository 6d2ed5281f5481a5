/*
 * Base for payment-method rows: a full-width radio button with the method icon on the left, a
 * check-state selector on the right, and vertical padding taken from a dimension resource.
 * Subclasses give the label and icon, and they report their channel and currency through
 * getPayType and getMoneyType.
 */
package com.Fendavel.CustomClass.Item.RadioButton.payMethodRadio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.Fendavel.CustomClass.Item.RadioButton.BaseRadioButton;
import com.Fendavel.UI.R;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

/**
 *
 * 支付方式选择基类
 */
@SuppressLint("ViewConstructor")
public abstract class ItemPayMethodRadioButton extends BaseRadioButton<String> {

	public ItemPayMethodRadioButton(Context context, int drawableId, int textId) {
		super(context, textId);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// One offset serves as both the top and bottom padding and the gap between each icon and
		// the text.
		int padding = CommonUtils.getDimensionOffset(context, R.dimen.astro_dimen_10);
		setPadding(0, padding, 0, padding);

		setTextColor(context.getResources().getColor(R.color.text_dark_gray));
		setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.getDimensionOffset(context, R.dimen.astro_title_text_size));

		// Colour 0 is fully transparent, so the row shows no background block behind it.
		setBackgroundColor(0);
		// MATCH_PARENT width makes each row span its container, unlike the weighted god-direction
		// items.
		setLayoutParams(params);
		setCompoundDrawablePadding(padding);


		/**
		 * 设置左边那图片
		 */
		Drawable drawableLeft = context.getResources().getDrawable(drawableId);
		drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
		/**
		 * 设置右边那图片
		 */
		Drawable drawableRight = context.getResources().getDrawable(R.drawable.astro_rb_pay_check_selector);
		drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());

		// This call sizes both drawables to their intrinsic width and height, and the right-hand
		// selector shows the checked state next to the label.
		setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, drawableRight, null);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * 获取支付类型ID
	 */
	public abstract int getPayType();

	/**
	 * 获取支付所用的货币
	 */
	public abstract int getMoneyType();
}
