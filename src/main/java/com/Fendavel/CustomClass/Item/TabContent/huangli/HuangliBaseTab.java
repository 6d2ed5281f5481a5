/*
 * Base for tabs that load a SanshaCalendar for a chosen month and show whether it is consumed.
 * Subclasses call loadData with a first date; the date picker, the filter toggle through refresh,
 * and network recovery all lead back into loadData. loadData loads in the background and hands the
 * result to updateConsumeState. consumeInfo and selectedDate are the shared state, and the consume
 * view opens payment only when info exists.
 */
package com.Fendavel.CustomClass.Item.TabContent.huangli;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.Fendavel.CustomClass.Dialog.SanshaTipsDialog;
import com.Fendavel.CustomClass.Item.TabContent.LayoutHolder;
import com.Fendavel.CustomClass.popup.DatePickerDialog;
import com.Fendavel.Entity.sansha.SanshaCalendar;
import com.Fendavel.UI.R;
import com.Fendavel.UI.pay.PayMain;
import com.Fendavel.util.CommonUtils;
import com.Fendavel.common.ThrowableHandler;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.rx.ErrorLoggingSubscriber;
import com.Fendavel.rx.SubscriptionUtils;
import com.Fendavel.task.ResultListener;
import com.Fendavel.task.TaskBuilder;
import com.Fendavel.task.Work;
import com.ralrazo.CommData.DateInfo;

import rx.Subscription;

public abstract class HuangliBaseTab extends LayoutHolder {
    protected SanshaCalendar consumeInfo;
    protected Activity activity;
    private DatePickerDialog datePicker;
    private Group consumeGroup;
    private DateInfo selectedDate;
    private ProgressDialog loadingDialog;
    private Subscription networkSubscription;

    public HuangliBaseTab(Context context, ViewGroup root) {
        super(root);
        // The given context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
        contentView.findViewById(getConsumeViewId()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without loaded info there is no payment detail, so a toast tells the user
                // whether the connection is down or the consume state is invalid.
                if (consumeInfo != null) {
                    PayMain.start(activity, consumeInfo.getPaymentDetail(), "");
                } else {
                    if (CommonUtils.isNetworkConnected(activity)) {
                        CommonUtils.showToastById(activity, R.string.astro_huangli_consume_invalid);
                    } else {
                        CommonUtils.showToastById(activity, R.string.error_data_to_check_connect);
                    }
                }
            }
        });
        // Runs inside the base constructor, before subclass fields are assigned, so subclasses
        // must answer from contentView alone.
        consumeGroup = getConsumeGroup();
    }

    protected void showDatePicker(final TextView dateView) {
        // The picker is built once and reused; the date and OK listener are reset on every call,
        // so the listener always targets the latest dateView.
        if (datePicker == null) {
            datePicker = new DatePickerDialog(dateView.getContext());
            datePicker.setMode(1);
        }
        datePicker.setDate(parseDate(dateView));

        datePicker.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateInfo dateInfo = datePicker.getSelectedDate();
                loadData(dateInfo, false);
                // The month is appended unpadded, so month 3 shows as "...-3"; parseDate reads
                // this same form back.
                dateView.setText(dateInfo.getYear() + "-" + dateInfo.getMonth());
                datePicker.cancel();
            }
        });
        datePicker.show();
    }


    /**
     * getToggleButton is read here, so this must only run after the subclass has assigned its
     * toggle.
     */
    protected void updateConsumeState(@Nullable SanshaCalendar calendar) {
        ToggleButton toggleButton = getToggleButton();
        if (calendar == null || !calendar.isConsumed()) {
            consumeGroup.setVisibility(View.VISIBLE);
            toggleButton.setChecked(false);
            toggleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resetting the check undoes the toggle's own flip, so without consumed info
                    // the filter cannot stay on.
                    CommonUtils.showToastById(activity, R.string.astro_huangli_no_consume_tips);
                    toggleButton.setChecked(false);
                }
            });
        } else {
            consumeGroup.setVisibility(View.GONE);
            toggleButton.setEnabled(true);
            // Checking fires the subclass's checked listener, which calls refresh(false); loadData
            // then finds matching consumed info and does not reload, so this does not loop.
            toggleButton.setChecked(true);
            toggleButton.setOnClickListener(null);
        }

    }

    protected void loadData(DateInfo date, final boolean forceReload) {
        if (date == null) {
            return;
        }
        // Stored before the reload check so refresh reuses the latest date even when no load
        // happens.
        selectedDate = date;
        int quarter = CommonUtils.monthToQuarter(date.getMonth());
        // Reloads only when info is missing, its quarter or year differs, or it is unconsumed; a
        // consumed result for the same quarter and year is reused, and forceReload does not bypass
        // this check.
        if (consumeInfo == null || consumeInfo.getQuarterNum() != quarter || consumeInfo.getTargetYear() != date.getYear() || !consumeInfo.isConsumed()) {
            if (loadingDialog == null) {
                loadingDialog = new ProgressDialog(activity);
                loadingDialog.setMessage(activity.getString(R.string.widget_data_loading));
                // Not cancelable, so the user waits until the success or error listener dismisses
                // it.
                loadingDialog.setCancelable(false);
            }

            loadingDialog.show();

            TaskBuilder.ofType(SanshaCalendar.class).setWork(new Work() {
                public SanshaCalendar loadCalendar() {
                    return SanshaCalendar.getData(date, forceReload);
                }

                @Override
                public Object call() {
                    return loadCalendar();
                }
            }).addSuccessListener(new ResultListener<SanshaCalendar>() {
                @Override
                public void onSuccess(SanshaCalendar info) {
                    consumeInfo = info;
                    updateConsumeState(consumeInfo);
                    loadingDialog.dismiss();
                }
            }).addErrorListener(new ThrowableHandler() {
                @Override
                protected void onError2(Throwable throwable) {
                    super.onError2(throwable);
                    // With consumeInfo cleared, the consume view shows a toast instead of opening
                    // payment, and the next loadData always reloads.
                    consumeInfo = null;
                    updateConsumeState(null);
                    loadingDialog.dismiss();
                    // reload as soon as the network is back
                    SubscriptionUtils.unsubscribeIfActive(networkSubscription);
                    networkSubscription = ModuleProvider.getNotifyModule().getNetworkChangedObservable().subscribe(new ErrorLoggingSubscriber() {
                        public void onNetworkChanged(Boolean connected) {
                            if (connected) {
                                // Only a change reported as connected retries, using the last
                                // selected date.
                                refresh(false);
                            }
                        }

                        @Override
                        public void onNext(Object value) {
                            onNetworkChanged((Boolean) value);
                        }
                    });
                }
            }).execute();
        }
    }

    public void refresh(boolean force) {
        loadData(selectedDate, force);
    }

    // the text has the form "year-month"
    protected DateInfo parseDate(TextView tv) {
        String[] date = tv.getText().toString().split("-");
        DateInfo first = new DateInfo();
        // Text without a "-" part after the year, or with non-numeric parts, throws here.
        first.year = Integer.valueOf(date[0]);
        first.month = Integer.valueOf(date[1]);
        first.day = 1;
        return first;
    }


    protected abstract ToggleButton getToggleButton();

    protected abstract int getConsumeViewId();

    protected abstract Group getConsumeGroup();

    protected void showHelp() {
        new SanshaTipsDialog(activity).show();
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Stops the network retry so a released tab no longer reloads.
        SubscriptionUtils.unsubscribeIfActive(networkSubscription);
    }
}
