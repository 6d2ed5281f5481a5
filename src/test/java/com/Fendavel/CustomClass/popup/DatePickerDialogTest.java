package com.Fendavel.CustomClass.popup;

import static com.Fendavel.AppTestSupport.idle;
import static com.Fendavel.AppTestSupport.resetApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.Fendavel.UI.R;
import com.ralrazo.CommData.DateInfo;


import kankan.wheel.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The birthday picker as the birthday fields open it: filled from the field's text, then shown.
 * Its year wheel starts at 1901, the day wheel follows the month, and the fields' check refuses a
 * date after today.
 */
@RunWith(RobolectricTestRunner.class)
public class DatePickerDialogTest {

    /** The app starts by setting up its component (version, host context), here afresh for each test's application. */
    @Before
    public void setUp() {
        resetApp();
    }

    @Test
    public void pickerKeepsItsDatesOnTheWheels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DatePickerDialog picker = new DatePickerDialog(activity);

        // before the first wheel year: the earliest date the wheels hold
        picker.setDateString("1899-05-01");
        picker.show();
        idle();
        assertEquals("1901-01-01", picker.getDateString());
        assertTrue(picker.isTodayOrEarlier());
        // within the wheels' years (to 2099) a date stays as it is
        picker.setDateString("2060-05-01");
        assertEquals("2060-05-01", picker.getDateString());

        // 31 January, then February of 2023 on the month wheel: the day becomes the 28th
        picker.setDateString("2023-01-31");
        assertEquals("2023-01-31", picker.getDateString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView month = (WheelView) dialog.findViewById(R.id.wheel_month);
        month.setCurrentItem(1);
        assertEquals("2023-02-28", picker.getDateString());

        // a date after today does not pass the birthday fields' check
        picker.setDateString((DateInfo.getToday().getYear() + 1) + "-01-01");
        assertFalse(picker.isTodayOrEarlier());
    }
}
