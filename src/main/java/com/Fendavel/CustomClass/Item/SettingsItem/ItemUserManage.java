/*
 * Settings row for managing people that shows the current person's name with a suffix and opens
 * the person list when clicked. The constructor sets no description, so the name only appears once
 * the people-info module's current-person observable emits. The subscription is dropped when the
 * row detaches.
 */
package com.Fendavel.CustomClass.Item.SettingsItem;

import android.content.Context;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.UI.R;
import com.Fendavel.UI.hostManage.Setting_person_list;
import com.Fendavel.rx.ErrorLoggingSubscriber;
import com.Fendavel.rx.SubscriptionUtils;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.util.ActivityStack;
import com.nd.sdp.imapp.fix.Hack;

import rx.Subscription;

/**
 * 用户管理
 */
public class ItemUserManage extends BaseNormalSettingsItem {
    public ItemUserManage(final Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void refreshView(PeopleInfo peopleInfo) {
        String userName = peopleInfo.getSimpleName();
        // isDemo is checked first, so a person flagged as both demo and host gets only the
        // other_demo suffix. With neither flag, the simple name stands alone.
        if (peopleInfo.isDemo()) {
            userName = userName + getResources().getString(R.string.other_demo);
        }else if(peopleInfo.isHost()){
            userName = userName + getResources().getString(R.string.host);
        }

        setDesc(userName);
    }

    @Override
    protected int getTitleStr() {
        return R.string.setting_host_manage;
    }

    @Override
    protected void onClickAction(Context context) {
        ActivityStack.startActivityFromContext(context, Setting_person_list.class);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SubscriptionUtils.unsubscribeIfActive(mPeopleChange);
    }

    private Subscription mPeopleChange = ModuleProvider.getPeopleInfoModule().getCurrentPeopleChangedObservable().subscribe(new ErrorLoggingSubscriber() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public void onPeopleChanged(PeopleInfo peopleInfo) {
            refreshView(peopleInfo);
        }

        @Override
        public void onNext(Object o) {
            // The emitted object must be a PeopleInfo for this cast to succeed.
            onPeopleChanged((PeopleInfo) o);
        }
    });


}
