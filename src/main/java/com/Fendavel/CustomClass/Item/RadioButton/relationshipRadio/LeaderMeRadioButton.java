/*
 * Relationship radio button labelled with astro_relationship_me_leader that stands for
 * Relationship.LEADER_ME. The value is set once the base styling is in place.
 */
package com.Fendavel.CustomClass.Item.RadioButton.relationshipRadio;

import android.content.Context;

import com.Fendavel.UI.R;
import com.Fendavel.constant.relationship.Relationship;
import com.nd.sdp.imapp.fix.Hack;

public class LeaderMeRadioButton extends BaseRelationshipRadioButton {
	public LeaderMeRadioButton(Context context) {
		super(context, R.string.astro_relationship_me_leader);
		setValue(Relationship.LEADER_ME);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
}
