/*
 * Styles a radio button that carries a Relationship value. The button is full width and wraps its
 * height, shows a check drawable on its left, and takes its text colour and size from resources.
 * Subclasses supply the label resource and the value.
 */
package com.Fendavel.CustomClass.Item.RadioButton.relationshipRadio;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.Fendavel.CustomClass.Item.RadioButton.BaseRadioButton;
import com.Fendavel.UI.R;
import com.Fendavel.constant.relationship.Relationship;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

public class BaseRelationshipRadioButton extends BaseRadioButton<Relationship> {
	public BaseRelationshipRadioButton(Context context, int resId) {
		super(context, resId);

		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// The same pixel offset is used as the top and bottom padding and as the gap between the
		// check drawable and the text.
		int dimension = CommonUtils.getDimensionOffset(context, R.dimen.astro_dimen_10);
		setPadding(0, dimension, 0, dimension);
		setTextColor(context.getResources().getColorStateList(R.color.astro_btn_relationship_color_selector));
		// The unit is pixels, so the dimension value is applied as read, with no further scaling.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.getDimensionOffset(context, R.dimen.astro_title_text_size));
		setLayoutParams(params);
		Drawable drawable = getResources().getDrawable(R.drawable.astro_rb_pay_check_selector);
		setCompoundDrawablePadding(dimension);
		setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
}
