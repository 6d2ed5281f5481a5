/*
 * Collects a birthday, a sex and a divination category, then opens DivineSignResultActivity with
 * them. setupContent inflates the layout, keeps the views in fields, and wires the click handlers
 * and a radio-group listener. The birthday text is filled from a date picker or from a stored
 * person, and the category text is filled from a list that depends on the sex. The two category
 * lists are read from resources the first time each is needed and then kept. The start button
 * parses the birthday text back into a SimpleDate, so birthdayView's text is the only place the
 * chosen date is stored.
 */
package com.Fendavel.UI.FengShui.divine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.Fendavel.CustomClass.Dialog.PeopleListDialog;
import com.Fendavel.CustomClass.Dialog.StringListDialog;
import com.Fendavel.CustomClass.Item.holder.ItemClickListener;
import com.Fendavel.CustomClass.popup.DatePickerDialog;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.UI.Base.BaseActivity;
import com.Fendavel.UI.R;
import com.Fendavel.constant.people.PeopleFilter;
import com.Fendavel.modules.data.localRequest.SimpleDate;
import com.Fendavel.util.ActivityStack;
import com.Fendavel.util.CommonUtils;

import java.util.List;

/**
 * 风水求签：选择生日、性别与类别
 */
public class DivineSignActivity extends BaseActivity {
    private TextView birthdayView;
    private RadioButton maleButton;
    private RadioButton femaleButton;
    private TextView sortView;
    /**
     * Category arrays for each sex. Each stays null until the category dialog is first opened for
     * that sex, and is reused after that.
     */
    private String[] maleSortItems;
    private String[] femaleSortItems;


    /**
     * Must run before any handler can fire, since every handler reads the view fields assigned
     * here.
     */
    @Override
    protected void setupContent(ViewGroup parent) {
        LayoutInflater.from(this).inflate(R.layout.astro_activity_fengshui_divine_sign, parent);
        maleButton = (RadioButton) parent.findViewById(R.id.rb_male);
        femaleButton = (RadioButton) parent.findViewById(R.id.rb_female);
        sortView = (TextView) parent.findViewById(R.id.tv_sort);
        sortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 弹出类别选择框
                onLoadMore();
            }
        });
        parent.findViewById(R.id.iv_choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 我的账户获取用户信息
                initAccount();
            }
        });
        birthdayView = (TextView) parent.findViewById(R.id.tv_birthday_content);
        birthdayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击选择日期
                showBirthdayPicker();
            }
        });
        ((RadioGroup) parent.findViewById(R.id.rg_container)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The two sexes use different category arrays. So whenever the checked button
                // changes, any chosen category goes back to the prompt text in gray.
                sortView.setText(R.string.astro_fengshui_divine_sort_tips);
                sortView.setTextColor(getResources().getColor(R.color.text_gray));
            }
        });
        parent.findViewById(R.id.tv_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The birthday is read back from the displayed text. When that text does not
                // parse, createInstance yields null and only a toast is shown.
                SimpleDate birthday = SimpleDate.createInstance(birthdayView.getText().toString().trim());
                if (null != birthday) {
                    // Any state other than the male button being checked counts as female. The sex
                    // is passed on as the short resource string, which the result screens work
                    // with.
                    String sex = maleButton.isChecked() ? getString(R.string.male_short) : getString(R.string.female_short);
                    // The category is passed exactly as displayed, whether it is a chosen item or
                    // still the prompt text.
                    String sort = sortView.getText().toString().trim();
                    DivineSignResultActivity.start(DivineSignActivity.this, sex, sort, birthday);
                } else {
                    showToastResource(R.string.astro_birthday_invalid);
                }


            }
        });
    }

    //==========================================================================


    /**
     * 选择条目
     */
    private void onLoadMore() {
        String[] items;
        // Picks the array for the currently checked sex and loads it from resources only on first
        // use.
        if (maleButton.isChecked()) {    // 当前为男性
            if (null == maleSortItems) { // 懒加载，缓存获得的数组
                maleSortItems = getResources().getStringArray(R.array.divine_fengshui_sort_list_male);
            }
            items = maleSortItems;
        } else {  // 当前为女性
            if (null == femaleSortItems) {  // 懒加载，缓存获得的数组
                femaleSortItems = getResources().getStringArray(R.array.divine_fengshui_sort_list_female);
            }
            items = femaleSortItems;
        }
        // Copied into a final local so the anonymous listener can use it. The clicked position
        // indexes into this same array that was given to the dialog.
        final String[] finalItems = items;
        final StringListDialog dialog = new StringListDialog(this);
        dialog.setMessage(getString(R.string.astro_fengshui_sort_select));
        final ItemClickListener listener = new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String result = finalItems[position];
                // Switching from gray to the normal text color marks that a real category has
                // replaced the prompt.
                sortView.setTextColor(getResources().getColor(R.color.astro_text));
                sortView.setText(result);
                dialog.dismiss();
            }
        };
        dialog.showItems(items, listener);

        dialog.show();
    }

    /**
     * 显示生辰选择框
     */
    private void showBirthdayPicker() {
        final DatePickerDialog datePicker = new DatePickerDialog(this);
        datePicker.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A date after today is rejected with a toast and the picker stays open. Only an
                // accepted date is written back and the dialog cancelled.
                if (datePicker.isTodayOrEarlier()) {
                    String result = datePicker.getDateString();
                    datePicker.cancel();
                    birthdayView.setText(result);
                    birthdayView.setTextColor(getResources().getColor(R.color.astro_text));
                } else {
                    showToastResource(R.string.error_date_invalid);
                }
            }
        });
        // Preloads the picker with the current birthday text, so reopening it starts from the last
        // chosen date.
        datePicker.setDateString(birthdayView.getText().toString().trim());
        datePicker.show();
    }

    /**
     * 我的账户,点击人员弹出框
     */
    private void initAccount() {
        final List<PeopleInfo> people = PeopleFilter.ALL.getPeopleList();
        // With no stored people, only a toast is shown. Otherwise, choosing a person copies that
        // person's formatted birthday and sex into the form.
        if (people.size() == 0) {
            CommonUtils.showToastById(this, R.string.stars_no_user);
        } else {
            final PeopleListDialog peopleDialog = new PeopleListDialog(this);
            peopleDialog.showItems(people, new ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    peopleDialog.dismiss();
                    PeopleInfo info = people.get(position);
                    birthdayView.setTextColor(DivineSignActivity.this.getResources().getColor(R.color.astro_text));
                    birthdayView.setText(info.getFormatBirthDay());
                    // Checking a button fires the group listener if the selection actually
                    // changes, which also resets the category to the prompt.
                    if (info.isMale()) {  // 男
                        maleButton.setChecked(true);
                    } else {
                        femaleButton.setChecked(true);
                    }
                }
            });
            peopleDialog.show();
        }
    }

    @Override
    protected int getTitleRes() {
        return R.string.astro_divine_sign;
    }


    @Override
    protected int getBackgroundRes() {
        return R.drawable.astro_new_activity_bg;
    }

    /**
     * Opens this screen through ActivityStack from any Context; it takes no extras.
     */
    public static void start(Context context) {
        ActivityStack.startActivityFromContext(context, DivineSignActivity.class);
    }
}
