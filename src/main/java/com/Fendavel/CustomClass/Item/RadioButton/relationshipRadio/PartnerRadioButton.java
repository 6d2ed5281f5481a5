/*
 * Relationship radio button labelled with astro_relationship_partner that stands for
 * Relationship.PARTNER. The value is set once the base styling is in place.
 */
package com.Fendavel.CustomClass.Item.RadioButton.relationshipRadio;

import android.content.Context;

import com.Fendavel.UI.R;
import com.Fendavel.constant.relationship.Relationship;
import com.nd.sdp.imapp.fix.Hack;

public class PartnerRadioButton extends BaseRelationshipRadioButton {
	public PartnerRadioButton(Context context) {
		super(context, R.string.astro_relationship_partner);
		setValue(Relationship.PARTNER);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
}
