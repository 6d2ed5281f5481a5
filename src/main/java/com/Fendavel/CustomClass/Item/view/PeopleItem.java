/*
 * Cell for one person: the label is the short name plus a demo or host suffix, and the current
 * person gets a focus background and text color. Selecting it makes this person current in the
 * people module.
 */
package com.Fendavel.CustomClass.Item.view;

import android.content.Context;
import android.content.res.Resources;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.UI.R;
import com.Fendavel.component.ComponentConfig;
import com.Fendavel.modules.ModuleProvider;
import com.nd.sdp.imapp.fix.Hack;

/**
 * description: 用于切换人物信息选项
 */
public class PeopleItem extends BaseItem {

    private PeopleInfo people;

    public PeopleItem(Context context, PeopleInfo people) {
        super(context);
        this.people = people;
        // Built here so the focus background can be applied right after; focus is checked only at
        // construction, so the cell keeps its look if the current person changes.
        buildView();
        if (isFocused()) {
            textView.setBackgroundColor(context.getResources()
                    .getColor(R.color.astro_user_flipper_focus_bg));
        }
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private boolean isFocused() {
        return people.equals(ModuleProvider.getPeopleInfoModule().getCurrent());
    }

    @Override
    public void onSelect() {
        ModuleProvider.getPeopleInfoModule().resetCurrent(people);
    }

    @Override
    protected String getLabel() {
        String shortName = people.getSimpleName();
        Resources resources = ComponentConfig.getAppContext().getResources();
        // Demo is checked first, so a person that is both demo and host gets only the demo suffix.
        if (people.isDemo()) {
            shortName += resources.getString(R.string.other_demo);
        } else if (people.isHost()) {
            shortName += resources.getString(R.string.host);
        }
        return shortName;
    }

    @Override
    protected int getTextColor() {
        return isFocused() ? R.color.astro_scjx_focus_color : R.color.text_dark_gray;
    }
}
