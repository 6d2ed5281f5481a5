/*
 * Adds the current person's name to the toolbar of a grid screen. setupToolbarRight builds a
 * clickable name label that toggles a shared people-list popup. onContentReady subscribes to
 * changes of the current person, and the label is rewritten on each change. The label exists
 * before the subscription because BaseActivity runs the toolbar hook earlier in onCreate, and
 * onDestroy drops the subscription.
 */
package com.Fendavel.UI.Base;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.CustomClass.popup.UserListPopup;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.UI.R;
import com.Fendavel.rx.ErrorLoggingSubscriber;
import com.Fendavel.rx.SubscriptionUtils;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.util.CommonUtils;

import rx.Subscription;

public abstract class BaseGroupWithUserActivity extends BaseGroupActivity {
    private TextView nameView;
    private UserListPopup peopleSelector;
    private Subscription peopleSubscription;

    @Override
    protected void onContentReady() {
        super.onContentReady();

        peopleSelector = UserListPopup.getInstance();

        peopleSubscription = ModuleProvider.getPeopleInfoModule().getCurrentPeopleChangedObservable()
                .subscribe(new ErrorLoggingSubscriber<PeopleInfo>() {
                    @Override
                    public void onNext(PeopleInfo people) {
                        showPersonName(people);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unsubscribes after super.onDestroy, so later person changes no longer reach this
        // screen's label.
        SubscriptionUtils.unsubscribeIfActive(peopleSubscription);
    }

    private void showPersonName(PeopleInfo people) {
        // Hyphens are stripped and a demo suffix is appended for the demo user. For example, a
        // name "Ann-Lee" shows as "AnnLee".
        String name = people.sPersonName.replace("-", "");

        if (people.isDemo()) {
            name += getResources().getString(R.string.other_demo);
        }

        nameView.setText(name);
    }

    @Override
    protected void setupToolbarRight(ViewGroup parent) {
        nameView = new TextView(this);
        nameView.setGravity(Gravity.CENTER_VERTICAL);
        nameView.setTextColor(getResources().getColor(R.color.astro_btn_text));
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtils.getDimensionOffset(this, R.dimen.astro_text_size));
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works as a toggle: a tap while the popup is showing hides it.
                if (peopleSelector.isShowing()) {
                    peopleSelector.hide();
                } else {
                    peopleSelector.show(v, true);
                }
            }
        });

        final ViewGroup.LayoutParams lp = parent.getLayoutParams();
        // The right margin grows by the astro_middle dimension only when the parent uses
        // margin-style layout params. The requestLayout below applies the change.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).rightMargin += CommonUtils.getDimensionOffset(this, R.dimen.astro_middle);
        }

        parent.addView(nameView);
        parent.requestLayout();
    }
}
