/*
 * Collects a birth date and a sex on one screen and opens the Wenchang result screen with them.
 * Tapping the birthday text opens a date picker seeded from that text; only a date no later than
 * today is written back. The start button parses the birthday text and launches the result
 * activity with request code 4096; it shows a toast instead if the text does not parse. When that
 * activity returns code -1 (Activity.RESULT_OK), onActivityResult puts the prompt text and gray
 * color back.
 */
package com.Fendavel.UI.FengShui.wenChang;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.Fendavel.CustomClass.popup.DatePickerDialog;
import com.Fendavel.UI.Base.BaseActivity;
import com.Fendavel.UI.R;
import com.Fendavel.util.ActivityStack;
import com.Fendavel.modules.data.localRequest.SimpleDate;

/**
 * Filled in by BaseActivity through setupContent, getBackgroundRes and getTitleRes.
 */
public class WenchangBitActivity extends BaseActivity {

    private RadioButton maleRadio;
    private TextView birthdayView;

    /**
     * Opens this screen through ActivityStack, so any Context can be passed, not only an Activity.
     */
    public static void start(Context context) {
        ActivityStack.startActivityFromContext(context, WenchangBitActivity.class);

    }

    @Override
    protected void setupContent(ViewGroup contentView) {
        LayoutInflater.from(this).inflate(R.layout.astro_activity_fengshui_wen_chang, contentView);
        // maleRadio drives the sex: checked gives the short male string, otherwise the short
        // female string is sent.
        maleRadio = (RadioButton) contentView.findViewById(R.id.rb_male);
        contentView.findViewById(R.id.tv_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // birthdayView is assigned further down but is read only inside this click, after
                // setupContent has returned. The trimmed text is parsed, so the unchanged prompt
                // text gets null and the else branch shows the invalid-birthday toast.
                SimpleDate simpleDate = SimpleDate.createInstance(birthdayView.getText().toString().trim());
                if (simpleDate != null) {
                    String sex = maleRadio.isChecked() ? getString(R.string.male_short) : getString(R.string.female_short);
                    // 4096 must stay equal to the requestCode checked in onActivityResult, or the
                    // birthday will not be reset after the result screen.
                    WenChangeResultActivity.start(WenchangBitActivity.this, sex, simpleDate, 4096);
                } else {
                    showToastResource(R.string.astro_birthday_invalid);
                }
            }
        });

        birthdayView = (TextView) contentView.findViewById(R.id.tv_birthday_content);
        birthdayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoadMore();
            }
        });
    }

    @Override
    protected int getBackgroundRes() {
        return R.drawable.astro_new_activity_bg;
    }

    @Override
    protected int getTitleRes() {
        return R.string.astro_wenchang_bit;
    }

    /**
     * Builds a new picker on each tap; the OK listener keeps the dialog open and shows an error
     * toast while the chosen date is after today.
     */
    private void onLoadMore() {
        final DatePickerDialog dialog = new DatePickerDialog(this);
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isTodayOrEarlier()) {
                    String date = dialog.getDateString();
                    dialog.cancel();
                    // Writing the date also switches the text to the normal text color, away from
                    // the gray prompt color.
                    birthdayView.setText(date);
                    birthdayView.setTextColor(getResources().getColor(R.color.astro_text));
                } else {
                    showToastResource(R.string.error_date_invalid);
                }
            }
        });
        // Seeds the picker with the current text, so a second tap reopens at the date chosen
        // before.
        dialog.setDateString(birthdayView.getText().toString().trim());
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 equals Activity.RESULT_OK; other result codes or request codes leave the chosen
        // birthday unchanged.
        if (requestCode == 4096 && resultCode == -1) {
            birthdayView.setText(R.string.astro_choose_solar_birthday);
            birthdayView.setTextColor(getResources().getColor(R.color.text_gray));
        }
    }
}
