/*
 * Shared form activity for a person's name, sex, solar birthday and birth hour; subclasses decide
 * how the record is stored. setupContent binds the views and peopleModule, and the toolbar save
 * button validates input and then routes host saves to onSave and all others straight to
 * saveRecord. saveRecord implementations call fillPerson to copy the form into the PeopleInfo.
 * updateHost demotes the current host through a background update before the new record is saved
 * as host. maleSelected mirrors the sex toggle's background and is read by fillPerson.
 */
package com.Fendavel.UI.hostManage;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.Fendavel.CustomClass.Dialog.StringListDialog;
import com.Fendavel.CustomClass.Item.holder.ItemClickListener;
import com.Fendavel.CustomClass.popup.DatePickerDialog;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.UI.Base.BaseActivity;
import com.Fendavel.UI.R;
import com.Fendavel.core.json.JsonUtils;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.people.PeopleInfoModule;
import com.Fendavel.task.ErrorListener;
import com.Fendavel.task.ResultListener;
import com.Fendavel.task.TaskBuilder;
import com.Fendavel.task.Work;
import com.Fendavel.util.CalendarUtil;
import com.Fendavel.util.CommonUtils;
import com.Fendavel.util.StringUtils2;
import com.ralrazo.CommData.DateInfo;

public abstract class Setting_person_add_update extends BaseActivity implements View.OnClickListener {
    protected TextView sexView;
    protected EditText nameEdit;
    protected CheckBox multiFirstNameBox;
    protected TextView birthdayView;
    protected TextView birthHourView;
    protected CheckBox hostCheckBox;
    protected TextView deleteView;
    protected String[] birthHours;

    protected PeopleInfoModule peopleModule;
    /**
     * Record the form edits; subclasses must assign it before the save button is used, since the
     * save handler calls person.isHost() without a null check.
     */
    protected PeopleInfo person;

    protected boolean maleSelected = true;
    /**
     * Set to true whenever a save replaces or demotes the host; nothing in this class resets it.
     */
    protected boolean hostChanged = false;

    /**
     * Builds the demoted host by a JSON round trip and clears the host flag on the deserialized
     * instance, not on the argument.
     */
    private PeopleInfo copyAsNonHost(PeopleInfo person) {
        String json = JsonUtils.toJson(person).toString();
        PeopleInfo tmp = JsonUtils.fromJson(PeopleInfo.class, json);
        tmp.setIsHost(false);
        return tmp;
    }

    @Override
    protected void setupContent(ViewGroup container) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.astro_setting_person_add_update, container);
        sexView = (TextView) contentView.findViewById(R.id.tvSex);
        nameEdit = ((EditText) contentView.findViewById(R.id.etFullName));
        multiFirstNameBox = ((CheckBox) contentView.findViewById(R.id.cb_is_multi_first_name));
        birthdayView = (TextView) contentView.findViewById(R.id.tvBirthdaySolar);
        birthHourView = (TextView) contentView.findViewById(R.id.tvBirthdayHour);
        hostCheckBox = ((CheckBox) contentView.findViewById(R.id.cb_set_host));
        deleteView = (TextView) contentView.findViewById(R.id.tvDel);

        // Both sex labels share one view; the spacing spreads them over the two-part background
        // that onClick switches between left and right.
        sexView.setText(getResources().getString(R.string.male_short) + "          "
                + getResources().getString(R.string.female_short));

        contentView.findViewById(R.id.rlIsMultiFirstname).setOnClickListener(this);
        contentView.findViewById(R.id.rlSetHost).setOnClickListener(this);
        birthHourView.setOnClickListener(this);
        birthdayView.setOnClickListener(this);
        sexView.setOnClickListener(this);
        // birthHours feeds the hour picker, and fillPerson parses whichever entry was chosen.
        birthHours = getResources().getStringArray(R.array.time);
        peopleModule = ModuleProvider.getPeopleInfoModule();
    }

    /**
     * Does nothing when person is null.
     */
    public void fillPerson(PeopleInfo person, boolean isHost, String name) {
        if (person != null) {
            person.setIsHost(isHost);
            person.setPersonName(name);
            if (maleSelected)   //男
            {
                person.setSex(getResources().getString(R.string.male_short));
                person.setPersonTitle(getResources().getString(R.string.male_title));
            } else {
                person.setSex(getResources().getString(R.string.female_short));
                person.setPersonTitle(getResources().getString(R.string.female_title));
            }
            //时间设置
            String dateStr[] = birthdayView.getText().toString().trim().split("-");
            String hourStr[] = birthHourView.getText().toString().trim().split(" ");
            person.setYear(Integer.parseInt(dateStr[0]));
            person.setMonth(Integer.parseInt(dateStr[1]));
            person.setDay(Integer.parseInt(dateStr[2]));
            // The hour text needs a second space-separated token whose first two characters are
            // digits; that number becomes hour, while the text's first character is stored as
            // llHour below.
            person.setHour(Integer.parseInt(hourStr[1].substring(0, 2)));

            //农历时辰设置
            person.setLlHour(birthHourView.getText().toString().trim().substring(0, 1));
            // CalendarUtil receives the person after its solar fields are assigned; the returned
            // year, month, day and leap flag become the lunar fields.
            DateInfo info = CalendarUtil.getLunarDateOfPerson(person);
            person.setLlYear(info.getYear());
            person.setLlMonth(info.getMonth());
            person.setLlDay(info.getDay());
            person.setLeap(info.isRunYue());
        }
    }

    protected abstract void saveRecord(String name, boolean isHost);

    @Override
    protected void setupToolbarRight(ViewGroup container) {
        TextView saveBtn = new TextView(this);
        saveBtn.setBackgroundResource(R.drawable.selector_title_button);
        Drawable drawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.as_title_save));
        saveBtn.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        saveBtn.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        int sharePadding = CommonUtils.getDimensionOffset(this, R.dimen.astro_share_padding);
        saveBtn.setPadding(sharePadding, sharePadding, sharePadding, sharePadding);
        saveBtn.setText(R.string.astro_common_save);

        saveBtn.setTextColor(0xffffffff);
        saveBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.getDimensionOffset(this, R.dimen.astro_text_size));

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank hour or birthday stops the save before fillPerson, which cannot parse
                // empty text.
                if (birthHourView.getText().toString().trim().length() < 1
                        || birthdayView.getText().toString().trim().length() < 1) {
                    showToastResource(R.string.error_empty_birthday_12);
                    return;
                }

                // A null result from formatNameWithDash aborts the save with no further action
                // here.
                String name = StringUtils2.formatNameWithDash(nameEdit.getText().toString().trim(), multiFirstNameBox.isChecked(), Setting_person_add_update.this);
                if (name != null) {
                    if (hostCheckBox.isChecked()) {
                        onSave(name);
                    } else {

                        // Saving a current host with the box unchecked demotes it, so hostChanged
                        // is flagged before the non-host save.
                        if (person.isHost()) {
                            hostChanged = true;
                        }
                        saveRecord(name, false);

                    }
                }

            }
        });
        container.addView(saveBtn);
    }

    protected abstract void onSave(String name);

    protected void updateHost(final String name) {
        PeopleInfo host = peopleModule.getHost();
        // With no host stored there is nothing to demote, so the record is saved as host
        // immediately.
        if (host == null) {
            hostChanged = true;
            saveRecord(name, true);
        } else {
            // Demotion works on a copy: the module's host entry is replaced only after update
            // returns true, and only then is the new record saved as host. A false result or an
            // error shows a toast and saves nothing.
            final PeopleInfo copy = copyAsNonHost(host);
            new TaskBuilder<Boolean>().setWork(new Work<Boolean>() {
                @Override
                public Boolean call() {
                    return peopleModule.update(copy);
                }
            }).addSuccessListener(new ResultListener<Boolean>() {
                @Override
                public void onSuccess(Boolean value) {
                    if (value) {
                        peopleModule.replace(copy);
                        hostChanged = true;
                        saveRecord(name, true);
                    } else {
                        showToastResource(R.string.astro_host_change_failed);
                    }
                }
            }).addErrorListener(new ErrorListener() {
                @Override
                public void onError(Throwable e) {
                    showToastResource(R.string.astro_host_change_failed);
                }
            }).execute();
        }
    }

    /**
     * Both dialogs are created on first use and reused afterwards, so their listeners are wired
     * only once.
     */
    private StringListDialog hourDialog;

    private DatePickerDialog datePicker;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvBirthdayHour) {

            if (hourDialog == null) {
                hourDialog = new StringListDialog(this);
                hourDialog.setMessage(getResources().getString(R.string.please_select) + getResources().getString(R.string.title_birth_hour));
                hourDialog.showItems(birthHours, new ItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // position indexes birthHours directly, so the dialog's items must stay in
                        // that array's order.
                        birthHourView.setText(birthHours[position]);
                        hourDialog.dismiss();
                    }
                });
            }

            hourDialog.show();

        } else if (id == R.id.tvBirthdaySolar) {

            if (datePicker == null) {
                datePicker = new DatePickerDialog(this);
                datePicker.setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The picked date is applied only when isTodayOrEarlier() returns true.
                        // Otherwise a toast is shown and the picker stays open.
                        if (datePicker.isTodayOrEarlier()) {
                            String date = datePicker.getDateString();
                            datePicker.cancel();
                            birthdayView.setText(date);
                        } else {
                            showToastResource(R.string.error_date_invalid);
                        }
                    }
                });
            }

            // The picker is reseeded from the current birthday text on every open; birthdayView
            // changes only through the OK path above.
            String date = birthdayView.getText().toString().trim();
            datePicker.setDateString(date);
            datePicker.show();

        } else if (id == R.id.tvSex) {

            // The right-hand background marks female and the left-hand one marks male, matching
            // the default maleSelected of true.
            if (maleSelected) {
                sexView.setBackgroundResource(R.drawable.as_common_2item_right);
                maleSelected = false;
            } else {
                sexView.setBackgroundResource(R.drawable.as_common_2item_left);
                maleSelected = true;
            }

        }
    }
}
