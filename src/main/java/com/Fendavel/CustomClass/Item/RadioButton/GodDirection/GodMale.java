/*
 * God-direction item that shows txt_male over image_male_show and holds GodType.GodMale as its
 * value for the selecting group.
 */
package com.Fendavel.CustomClass.Item.RadioButton.GodDirection;

import android.content.Context;

import com.Fendavel.UI.R;
import com.Fendavel.fortune.god.GodType;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 男神
 *
 */
public class GodMale extends BaseGodDirectionItem {

	public GodMale(Context context) {
		super(context, R.string.txt_male, R.drawable.image_male_show);
		setValue(GodType.GodMale);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

}
