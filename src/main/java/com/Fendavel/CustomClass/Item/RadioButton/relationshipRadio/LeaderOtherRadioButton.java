/*
 * Relationship radio button labelled with astro_relationship_other_leader that stands for
 * Relationship.LEADER_OTHER. The value is set once the base styling is in place.
 */
package com.Fendavel.CustomClass.Item.RadioButton.relationshipRadio;

import android.content.Context;

import com.Fendavel.UI.R;
import com.Fendavel.constant.relationship.Relationship;
import com.nd.sdp.imapp.fix.Hack;

public class LeaderOtherRadioButton extends BaseRelationshipRadioButton {
	public LeaderOtherRadioButton(Context context) {
		super(context, R.string.astro_relationship_other_leader);
		setValue(Relationship.LEADER_OTHER);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
}
