/*
 * God-direction item that shows txt_xi over image_xi_show and holds GodType.GodXi as its value for
 * the selecting group.
 */
package com.Fendavel.CustomClass.Item.RadioButton.GodDirection;

import android.content.Context;

import com.Fendavel.UI.R;
import com.Fendavel.fortune.god.GodType;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 喜神
 *
 */
public class GodXi extends BaseGodDirectionItem {

	public GodXi(Context context) {
		super(context, R.string.txt_xi, R.drawable.image_xi_show);
		setValue(GodType.GodXi);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

}
