/*
 * God-direction item that shows txt_cai over image_cai_show and holds GodType.GodCai as its value
 * for the selecting group.
 */
package com.Fendavel.CustomClass.Item.RadioButton.GodDirection;

import android.content.Context;

import com.Fendavel.UI.R;
import com.Fendavel.fortune.god.GodType;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 财神
 *
 */

public class GodCai extends BaseGodDirectionItem {

	public GodCai(Context context) {
		super(context, R.string.txt_cai, R.drawable.image_cai_show);
		setValue(GodType.GodCai);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

}
