/*
 * God-direction item that shows txt_female over image_female_show and holds GodType.GodFemale as
 * its value for the selecting group.
 */
package com.Fendavel.CustomClass.Item.RadioButton.GodDirection;

import android.content.Context;

import com.Fendavel.UI.R;
import com.Fendavel.fortune.god.GodType;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 女神
 *
 */

public class GodFemale extends BaseGodDirectionItem {

	public GodFemale(Context context) {
		super(context, R.string.txt_female, R.drawable.image_female_show);
		setValue(GodType.GodFemale);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

}
