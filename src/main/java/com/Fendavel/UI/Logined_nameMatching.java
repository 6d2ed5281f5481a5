/*
 * Name-pairing screen where one side is the current person from PeopleInfoModule and the other is
 * typed into nameInput. The input's sex and its name list are set to the sex opposite the current
 * person's. initData2 fetches the module, which setupContent and getInputName then read, so it
 * must run before them. getInputName joins the pair as male|female and returns null if either name
 * is empty. The toolbar button opens the screen where both names are typed.
 */
package com.Fendavel.UI;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.UI.Base.BaseNameMatchActivity;
import com.Fendavel.UI.resource.ViewFactory;
import com.Fendavel.constant.people.PeopleFilter;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.people.PeopleInfoModule;

/**
 * 功能页面 - 姓名配对
 */
public class Logined_nameMatching extends BaseNameMatchActivity {

    private PeopleInfoModule peopleInfoModule;

    private TextView hostText = null;

    @Override
    protected String getInputName() {
        PeopleInfo personNow = peopleInfoModule.getCurrent();
        String nameMale;
        String nameFemale;
        // The current person's sex decides which side of the pair it fills: a male current person
        // A with input B gives A|B, and a female one gives B|A.
        if (personNow.isMale()) {
            nameMale = personNow.getPersonName();
            nameFemale = nameInput.getName();
        } else {
            nameMale = nameInput.getName();
            nameFemale = personNow.getPersonName();
        }

        if (TextUtils.isEmpty(nameMale) || TextUtils.isEmpty(nameFemale)) {
            return null;
        } else {
            return nameMale + "|" + nameFemale;
        }
    }

    @Override
    protected void setupContent(ViewGroup container) {
        super.setupContent(container);
        container.findViewById(R.id.ll_host).setVisibility(View.VISIBLE);
        hostText = (TextView) container.findViewById(R.id.tvCurrentHost);
        showCurrentPeople();
    }

    private void showCurrentPeople() {
        PeopleInfo personNow = peopleInfoModule.getCurrent();
        // A demo current person gets a fixed female partner name, a single-character family name
        // and a disabled input, and useDemoUser is set.
        if (personNow.isDemo()) {
            nameInput.setName(getString(R.string.match_female_yulan));
            nameInput.setMale(false);
            nameInput.setIsMulti(false);
            nameInput.setEnabled(false);
            nameInput.setEnabled(false);
            useDemoUser = true;
        }
        // The input lists saved names of the sex opposite the current person's, and the setMale
        // call after this repeats that choice for both branches.
        if (personNow.isMale()) {
            nameInput.setMale(false);
            nameInput.setData(PeopleFilter.FEMALE.getNames());
        } else {
            nameInput.setMale(true);
            nameInput.setData(PeopleFilter.MALE.getNames());
        }
        nameInput.setMale(!personNow.isMale());
        String personName = personNow.getSimpleName();
        // The host marker string is appended after the name when the current person is the host.
        if (personNow.bIsHost) {
            personName += getString(R.string.host);
        }
        hostText.setText(personName);
    }

    @Override
    protected void initData2() {
        super.initData2();
        peopleInfoModule = ModuleProvider.getPeopleInfoModule();
    }

    @Override
    protected void setupToolbarRight(ViewGroup right) {
        ViewFactory.createIconButton(this, right, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the screen where both partners' names are typed.
                Logined_nameMatchingNew.start(Logined_nameMatching.this);
            }
        });
    }
}
