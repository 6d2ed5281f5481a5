/*
 * Base screen for entering up to two people's birthdays before a star query. Each birthday field
 * can be filled from a date picker or from a list of saved people. Choosing a person stores a
 * JSON-cloned copy in user or secondUser and shows that person's formatted birthday. Before
 * storing, it asks for confirmation if the other slot already holds an equal person. Click
 * dispatch is centralized in onClick, and subclasses decide what the start button does. A result
 * of RESULT_OK for request code 133 resets both fields and both people.
 */
package com.Fendavel.UI.stars;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.CustomClass.Dialog.ChoiceDialog;
import com.Fendavel.CustomClass.Dialog.PeopleListDialog;
import com.Fendavel.CustomClass.Item.holder.ItemClickListener;
import com.Fendavel.CustomClass.popup.DatePickerDialog;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.UI.Base.BaseActivity;
import com.Fendavel.UI.R;
import com.Fendavel.constant.people.PeopleFilter;
import com.Fendavel.core.json.JsonUtils;
import com.Fendavel.util.ActivityStack;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public abstract class BaseStarsActivity extends BaseActivity implements View.OnClickListener {
    protected TextView birthdayLabel;
    protected TextView startButton;
    protected TextView birthdayContent;
    protected TextView secondBirthdayLabel;
    protected TextView secondBirthdayContent;
    /**
     * Set only by choosing a person. A date picked for the first field afterwards is written into
     * this object, as its year, month and day.
     */
    protected PeopleInfo user;
    /**
     * Only used for the duplicate check against user and for reset; the second field's picked date
     * never updates it.
     */
    private PeopleInfo secondUser;

    public BaseStarsActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void pickDate(final TextView view, final boolean isFirst) {
        final DatePickerDialog dialog = new DatePickerDialog(this);
        dialog.setOkListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // The dialog closes only when isTodayOrEarlier() is true. Otherwise it stays open and
                // shows an invalid-date toast.
                if (dialog.isTodayOrEarlier()) {
                    // The string is parsed by applyDate as dash-separated year, month and day.
                    final String date = dialog.getDateString();
                    dialog.cancel();
                    view.setText(date);
                    view.setTextColor(getResources().getColor(R.color.astro_text));
                    // Only the first field pushes the date into a person object. The second field
                    // updates its text only.
                    if (isFirst) {
                        applyDate(date);
                    }
                } else {
                    showToastResource(R.string.error_date_invalid);
                }
            }
        });
        // Preloads the picker with the field's current text, so a second pick starts from the
        // previous choice.
        dialog.setDateString(view.getText().toString().trim());
        dialog.show();
    }

    private void pickPerson(final List<PeopleInfo> people, final TextView view, final boolean isFirst) {
        ActivityStack.hideSoftKeyboard(this);
        // Returns silently on a null or empty list. When the list comes from getAllPeople, a toast
        // has already explained the empty case.
        if (people == null || people.size() == 0) {
            return;
        }
        final PeopleListDialog dialog = new PeopleListDialog(this);
        dialog.showItems(people, new ItemClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onItemClick(int position) {
                dialog.dismiss();
                // The JSON round trip produces a separate PeopleInfo. Later changes, such as
                // applyDate's setters, therefore act on that instance rather than on the entry in
                // the shared list.
                PeopleInfo info = JsonUtils.fromJson(PeopleInfo.class,
                        JsonUtils.toJson(people.get(position)).toString());
                applyPerson(isFirst, view, info);
            }
        });
        dialog.show();
    }

    private void applyPerson(boolean isFirst, final TextView view, final PeopleInfo info) {
        if (info != null) {
            // Compares against the other slot, so picking the same person for both sides needs
            // confirmation. Re-picking into the same slot does not.
            PeopleInfo peopleToCheck = isFirst ? secondUser : user;
            if (peopleToCheck != null && peopleToCheck.equals(info)) {
                confirmOverwrite(isFirst, view, info);
            } else {
                setPersonBirthday(isFirst, info, view);
            }
        }
    }

    /**
     * Sets the stored person and the field together. The field text and color always reflect the
     * stored person after this call.
     */
    private void setPersonBirthday(boolean isFirst, PeopleInfo info, TextView view) {
        if (isFirst) {
            user = info;
        } else {
            secondUser = info;
        }
        view.setText(info.getFormatBirthDay());
        view.setTextColor(getResources().getColor(R.color.astro_text));
    }

    private void confirmOverwrite(final boolean isFirst, final TextView view, final PeopleInfo info) {
        final ChoiceDialog dialog = new ChoiceDialog(this);
        dialog.setMessageRes(R.string.astro_stars_same_user_title);
        dialog.setMessage(R.string.astro_stars_same_user);
        dialog.setCancelButton(R.string.astro_common_cancel, new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOkButton(R.string.astro_common_continue, new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setPersonBirthday(isFirst, info, view);
            }
        });
        dialog.show();
    }

    /**
     * Expects at least three numeric dash-separated parts. For example, "1990-05-03" sets year
     * 1990, month 5 and day 3. Nothing happens if no first person has been chosen.
     */
    private void applyDate(String date) {
        if (user != null) {
            String[] datePart = date.split("-");
            user.setYear(Integer.parseInt(datePart[0]));
            user.setMonth(Integer.parseInt(datePart[1]));
            user.setDay(Integer.parseInt(datePart[2]));
        }
    }

    @NonNull
    private List<PeopleInfo> getAllPeople() {
        List<PeopleInfo> list = PeopleFilter.ALL.getPeopleList();
        // The empty list is still returned, and pickPerson then stops without opening a dialog.
        if (list.size() == 0) {
            CommonUtils.showToastById(this, R.string.stars_no_user);
        }
        return list;
    }

    protected abstract void onStartClick();

    @Override
    protected void setupContent(ViewGroup container) {
        View root = LayoutInflater.from(this)
                .inflate(R.layout.stars_common, container);
        birthdayLabel = (TextView) root.findViewById(R.id.tv_birthday);
        startButton = (TextView) root.findViewById(R.id.tv_start);
        startButton.setOnClickListener(this);
        birthdayContent = (TextView) root.findViewById(R.id.tv_birthday_content);
        birthdayContent.setOnClickListener(this);
        birthdayContent.setText(getHintResId());
        secondBirthdayLabel = (TextView) root.findViewById(R.id.tv_second_birthday);
        secondBirthdayContent = (TextView) root.findViewById(R.id.tv_second_content);
        secondBirthdayContent.setOnClickListener(this);
        // These two icons are found on the whole activity, not on the inflated root.
        findViewById(R.id.iv_choose).setOnClickListener(this);
        findViewById(R.id.iv_second_choose).setOnClickListener(this);
    }

    protected void initAccount() {
        pickPerson(getPeopleList(), birthdayContent, true);
    }

    protected List<PeopleInfo> getPeopleList() {
        return getAllPeople();
    }

    protected int getHintResId() {
        return R.string.astro_choose_solar_birthday;
    }

    protected List<PeopleInfo> getSecondPeopleList() {
        return getAllPeople();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The first field gets back the subclass hint from getHintResId, while the second always
        // gets the solar-birthday hint. Both turn grey, and both stored people are dropped.
        if (requestCode == 133 && resultCode == RESULT_OK) {
            birthdayContent.setText(getHintResId());
            secondBirthdayContent.setText(R.string.astro_choose_solar_birthday);
            int textGrey = getResources().getColor(R.color.text_gray);
            birthdayContent.setTextColor(textGrey);
            secondBirthdayContent.setTextColor(textGrey);
            user = null;
            secondUser = null;
        }
    }

    /**
     * Birthday fields open the date picker, and the choose icons open the people list for their
     * side.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_start) {
            onStartClick();
        } else if (id == R.id.tv_birthday_content) {
            pickDate(birthdayContent, true);
        } else if (id == R.id.tv_second_content) {
            pickDate(secondBirthdayContent, false);
        } else if (id == R.id.iv_choose) {
            initAccount();
        } else if (id == R.id.iv_second_choose) {
            pickPerson(getSecondPeopleList(), secondBirthdayContent, false);
        }
    }
}
