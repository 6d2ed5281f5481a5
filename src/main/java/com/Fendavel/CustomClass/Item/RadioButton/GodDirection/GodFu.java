/*
 * God-direction item that shows txt_fu over image_fu_show and holds GodType.GodFu as its value for
 * the selecting group.
 */
package com.Fendavel.CustomClass.Item.RadioButton.GodDirection;

import android.content.Context;

import com.Fendavel.UI.R;
import com.Fendavel.fortune.god.GodType;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 福神
 *
 */
public class GodFu extends BaseGodDirectionItem {

	public GodFu(Context context) {
		super(context, R.string.txt_fu, R.drawable.image_fu_show);
		setValue(GodType.GodFu);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

}
