/*
 * Day-by-day viewer built on a two-page ViewFlipper, driven by a date picker on the title,
 * horizontal flings and time broadcasts. initData2 sets currentDate to today and onContentReady
 * renders it through onDateChanged. Each fling or picker choice changes currentDate, calls
 * onDateChanged and, for flings, animates to the other flipper page tracked in currentView. Touch
 * events go to the GestureDetector first. The subclass's time receiver is registered on resume and
 * unregistered on pause.
 */
package com.Fendavel.UI.Base;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ScrollView;
import android.widget.ViewFlipper;

import com.Fendavel.CustomClass.popup.DatePickerDialog;
import com.Fendavel.UI.R;
import com.Fendavel.util.CommonUtils;
import com.TortaRex.calendar.DateUtils;
import com.ralrazo.CommData.DateInfo;

import java.util.Date;

public abstract class BaseDailyActivity<T extends View> extends BaseActivity implements GestureDetector.OnGestureListener {
    private GestureDetector gestureDetector;
    private ViewFlipper flipper;
    public BroadcastReceiver timeReceiver;

    private Animation pushLeftIn;
    private Animation pushLeftOut;
    private Animation pushRightIn;
    private Animation pushRightOut;
    /**
     * Set to the incoming page before onDateChanged runs during a flip, so the hook can draw into
     * the page about to be shown.
     */
    protected T currentView;

    protected Date today;
    protected DateInfo currentDate;
    protected ScrollView scrollView;

    private void setupTitleView() {
        titleView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The picker is built on the first tap and reused, and it always reopens on
                // currentDate.
                if (datePicker == null) {
                    datePicker = new DatePickerDialog(BaseDailyActivity.this);
                    datePicker.setOkListener(dayClickListener);
                    logMessage(getWindow().getDecorView().toString());
                    logMessage(getWindow().toString());
                }
                datePicker.setDate(currentDate);
                datePicker.show();
            }
        });

        titleView.setGravity(Gravity.CENTER);
        titleView.setBackgroundResource(R.drawable.bg_alm_yearsel);
        titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.icon_expansion_02)), null);

        int paddingValue = CommonUtils.getDimensionOffset(this, R.dimen.astro_big_space);
        titleView.setPadding(paddingValue, 0, paddingValue, 0);

        int textSize = CommonUtils.getDimensionOffset(this, R.dimen.user_page_item_textsize);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    private void registerTimeReceiver() {
        IntentFilter filter = new IntentFilter();
        // TIME_TICK arrives each minute and TIME_SET on a clock change, so the subclass receiver
        // can refresh the day view.
        filter.addAction("android.intent.action.TIME_TICK");
        filter.addAction("android.intent.action.TIME_SET");
        timeReceiver = createTimeReceiver();
        registerReceiver(timeReceiver, filter);
    }

    abstract protected BroadcastReceiver createTimeReceiver();

    private DatePickerDialog datePicker;

    abstract protected View createPageView();

    protected void addPageViews() {
        // The flip code takes child indexes modulo 2, so an override must still add exactly two
        // pages.
        for (int i = 0; i < 2; i++) {
            flipper.addView(createPageView());
        }
    }

    @Override
    protected void setupContent(ViewGroup parent) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.astro_activity_daily, parent);

        scrollView = (ScrollView) contentView.findViewById(R.id.sv_item);
        flipper = (ViewFlipper) contentView.findViewById(R.id.vf_main);
        gestureDetector = new GestureDetector(this);

        addPageViews();

        currentView = (T) flipper.getCurrentView();
        setupTitleView();
    }

    /**
     * 默认当前日期，可通过initData2改变
     */
    protected abstract void onDateChanged(DateInfo date, boolean showInToast);

    /**
     * Handles the picker's OK by closing it, scrolling to the top, and applying the chosen date
     * only if canSelectDate accepts it. A rejected date leaves currentDate and the pages
     * unchanged.
     */
    private final View.OnClickListener dayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            datePicker.cancel();
            scrollView.fullScroll(ScrollView.FOCUS_UP);
            DateInfo chosenDate = datePicker.getSelectedDate();
            if (canSelectDate(chosenDate)) {
                currentDate = chosenDate;
                onDateChanged(currentDate, true);
            }
        }
    };

    @Override
    protected void initData2() {
        super.initData2();
        currentDate = DateInfo.getToday();
        today = new Date(System.currentTimeMillis());
    }

    /**
     * Hook used by the picker and by showNextPage to veto dates. The base accepts every date.
     */
    protected boolean canSelectDate(DateInfo date) {
        return true;
    }

    protected boolean isFlingDisabled() {
        return false;
    }

    protected boolean isCurrentDateToday() {
        return currentDate != null && currentDate.isToday();
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();
        onDateChanged(currentDate, true);
    }

    public boolean onDown(MotionEvent arg0) {
        return false;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        if (isFlingDisabled()) {
            return false;
        }

        // The current page's clickability is turned off on every fling while flings are enabled,
        // even when the gesture does not flip.
        currentView.setClickable(false);

        // Only mostly horizontal gestures count: vertical travel must not exceed horizontal
        // travel, then horizontal travel over 80 and horizontal speed over 200 pick a direction.
        // For example, a move from x 100 to x 250 with 30 of vertical travel at velocity 500 calls
        // showNextPage, and the same move from 250 to 100 calls showPreviousPage.
        if (e1 != null && e2 != null && Math.abs(e1.getY() - e2.getY()) <= Math.abs(e1.getX() - e2.getX())) {
            if ((e2.getX() - e1.getX()) > 80 && Math.abs(velocityX) > 200) {
                showNextPage();
                return true;
            } else if ((e1.getX() - e2.getX()) > 80 && Math.abs(velocityX) > 200) {
                showPreviousPage();
                return true;
            }
        }
        return false;
    }

    protected void showPreviousPage() {
        scrollView.fullScroll(ScrollView.FOCUS_UP);
        // Adding 2 keeps the index non-negative. Shown child 0 gives 1 and child 1 gives 0, so
        // this is always the other page.
        int next = (flipper.getDisplayedChild() - 1 + 2) % 2;
        currentView = (T) flipper.getChildAt(next);
        shiftDate(1);

        if (pushLeftIn == null) {
            pushLeftIn = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
        }

        if (pushLeftOut == null) {
            pushLeftOut = AnimationUtils.loadAnimation(this, R.anim.push_left_out);
        }

        flipper.setInAnimation(pushLeftIn);
        flipper.setOutAnimation(pushLeftOut);
        flipper.showPrevious();
    }

    protected void showNextPage() {
        // Steps one day back only if canSelectDate accepts the day before currentDate. The check
        // runs on a copy of currentDate.
        if (canSelectDate(DateUtils.addDays(-1, currentDate.copy()))) {
            scrollView.fullScroll(ScrollView.FOCUS_UP);
            int next = (flipper.getDisplayedChild() + 1) % 2;
            currentView = (T) flipper.getChildAt(next);
            shiftDate(-1);

            if (pushRightIn == null) {
                pushRightIn = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
            }

            if (pushRightOut == null) {
                pushRightOut = AnimationUtils.loadAnimation(this, R.anim.push_right_out);
            }
            flipper.setInAnimation(pushRightIn);
            flipper.setOutAnimation(pushRightOut);
            flipper.showNext();
        }
    }

    void shiftDate(int sign) {
        try {
            // The wrap checks below look only at the year. Stepping back from 1900-01-01 gives
            // 1899-12-31, which becomes 2049-12-31, and stepping past 2049-12-31 gives 1900-01-01.
            currentDate = DateUtils.addDays(sign, currentDate);

            // wrap around the supported year range
            if (currentDate.getYear() < 1900) {
                currentDate.setYear(2049);
                currentDate.setMonth(12);
                currentDate.setDay(31);
            }
            if (currentDate.getYear() > 2049) {
                currentDate.setYear(1900);
                currentDate.setMonth(1);
                currentDate.setDay(1);
            }

            onDateChanged(currentDate, true);
        } catch (Exception ex) {
            // An exception from the date step or from onDateChanged is printed and swallowed, and
            // the caller still runs its page flip.
            ex.printStackTrace();
        }
    }

    public void onLongPress(MotionEvent arg0) {
    }

    public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
        return false;
    }

    public void onShowPress(MotionEvent arg0) {
    }

    public boolean onSingleTapUp(MotionEvent arg0) {
        return false;
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The gesture detector sees every event first. When it consumes one, such as a flip,
        // normal dispatch to the views is skipped for that event.
        return gestureDetector.onTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerTimeReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the receiver is registered only while the
        // screen is resumed.
        unregisterReceiver(timeReceiver);
    }
}
