/*
 * Sets up the career-match input screen. On creation it reveals the relationship radio area,
 * relabels the two birthday fields as mine and theirs, and fills the radio group with three
 * relationship choices, with the first one preselected. When the base activity calls startMatch
 * with the two birthdays, the checked button's value is passed along with them to
 * CareerPersonResult.launch.
 */
package com.Fendavel.UI.stars.careerperson;

import android.os.Bundle;
import android.view.View;

import com.Fendavel.CustomClass.Item.RadioButton.relationshipRadio.BaseRelationshipRadioButton;
import com.Fendavel.CustomClass.Item.RadioButton.relationshipRadio.LeaderMeRadioButton;
import com.Fendavel.CustomClass.Item.RadioButton.relationshipRadio.LeaderOtherRadioButton;
import com.Fendavel.CustomClass.Item.RadioButton.relationshipRadio.PartnerRadioButton;
import com.Fendavel.CustomClass.View.MyRadioGroup;
import com.Fendavel.UI.R;
import com.Fendavel.UI.stars.BaseMatchActivity;
import com.Fendavel.modules.data.localRequest.SimpleDate;
import com.nd.sdp.imapp.fix.Hack;

public class CareerPerson extends BaseMatchActivity {

    /**
     * Assigned in loadPeopleList; addRadioButtons and startMatch both depend on it being set
     * before they run.
     */
    private MyRadioGroup<BaseRelationshipRadioButton> radioGroup;

    public CareerPerson() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadPeopleList();
    }

    private void loadPeopleList() {
        findViewById(R.id.ll_radio_container).setVisibility(View.VISIBLE);
        findViewById(R.id.view_divider_second).setVisibility(View.VISIBLE);
        radioGroup = (MyRadioGroup<BaseRelationshipRadioButton>) findViewById(R.id.rg_relationship_container);
        birthdayLabel.setText(R.string.astro_my_birthday);
        secondBirthdayLabel.setText(R.string.astro_ta_birthday);
        addRadioButtons();
    }

    private void addRadioButtons() {
        PartnerRadioButton item0 = new PartnerRadioButton(this);
        radioGroup.addView(item0);

        LeaderMeRadioButton item1 = new LeaderMeRadioButton(this);
        radioGroup.addView(item1);

        LeaderOtherRadioButton item2 = new LeaderOtherRadioButton(this);
        radioGroup.addView(item2);

        // Checking the first choice means a selection exists before the user touches the group, so
        // startMatch has a value to read.
        item0.setChecked(true);
    }

    @Override
    protected void startMatch(SimpleDate firstBirthday, SimpleDate secondBirthday) {
        // The checked button's value is the Relationship that CareerPersonResult uses for both its
        // query and its result image.
        CareerPersonResult.launch(this, firstBirthday, secondBirthday, radioGroup.getCheckedRadioButton().getValue());
    }

    @Override
    protected int getTitleRes() {
        return R.string.stars_career_person;
    }
}
