/*
 * Name-matching entry screen with a fixed title. The start button builds a PeopleInfo, fresh or
 * taken from the demo user when useDemoUser is set, gives it the name from getInputName and opens
 * the matching result screen.
 */
package com.Fendavel.UI.Base;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Fendavel.CustomClass.Item.ItemNameInput;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.UI.Logined_nameMatchingResult;
import com.Fendavel.UI.R;

public abstract class BaseNameMatchActivity extends BaseActivity {
    protected ItemNameInput nameInput;
    /**
     * Set by subclasses to start from the demo user instead of an empty PeopleInfo.
     */
    protected boolean useDemoUser = false;

    @Override
    protected void setupContent(ViewGroup parent) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.astro_activity_base_name_match, parent);
        nameInput = (ItemNameInput) contentView.findViewById(R.id.input_second);

        View startButton = contentView.findViewById(R.id.tv_start);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard before leaving the screen.
                releaseResources();

                PeopleInfo man = new PeopleInfo();
                if (useDemoUser) {
                    man = PeopleInfo.getDemoUser().copy();
                }

                // An empty or null name makes the tap do nothing, and the user sees no message.
                String nameString = getInputName();
                if (!TextUtils.isEmpty(nameString)) {
                    man.setPersonName(nameString);
                    Logined_nameMatchingResult.start(BaseNameMatchActivity.this, man);
                }
            }
        });
    }

    @Override
    protected int getTitleRes() {
        return R.string.astro_name_match;
    }

    protected abstract String getInputName();
}
