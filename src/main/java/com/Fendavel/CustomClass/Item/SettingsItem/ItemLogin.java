/*
 * Settings row for the account that shows the current user name, or a not-logged-in text, and
 * starts login when clicked. The name is read at construction and reread each time the account
 * module's login observable emits. The subscription is dropped when the row detaches.
 */
package com.Fendavel.CustomClass.Item.SettingsItem;

import android.content.Context;
import android.text.TextUtils;

import com.Fendavel.UI.R;
import com.Fendavel.UI.login.LoginUC;
import com.Fendavel.account.UserSession;
import com.Fendavel.component.ComponentConfig;
import com.Fendavel.rx.ErrorLoggingSubscriber;
import com.Fendavel.rx.SubscriptionUtils;
import com.Fendavel.modules.ModuleProvider;
import com.nd.sdp.imapp.fix.Hack;

import rx.Subscription;

public class ItemLogin extends BaseNormalSettingsItem {

    public ItemLogin(Context context) {
        super(context);
        refreshView();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void refreshView() {
        String userName = ModuleProvider.getAccountModule().getCurrentLogin().getUserName();
        // TextUtils.isEmpty treats both a null and an empty name as logged out.
        if (TextUtils.isEmpty(userName)) {
            setDesc(R.string.setting_not_login);
        } else {
            setDesc(userName);
        }
    }

    @Override
    protected int getTitleStr() {
        return R.string.setting_account_login;
    }

    @Override
    protected void onClickAction(Context context) {
        // Login is started from the application context, not from the context passed in.
        LoginUC.startLogin(ComponentConfig.getAppContext());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SubscriptionUtils.unsubscribeIfActive(mLoginSubscription);
    }

    private Subscription mLoginSubscription = ModuleProvider.getAccountModule().getLoginObservable().subscribe(new ErrorLoggingSubscriber() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public void onLoginChanged(UserSession sessionWrapper) {
            refreshView();
        }

        @Override
        public void onNext(Object o) {
            // The emitted session is cast but not used; refreshView reads the name from the
            // account module again.
            onLoginChanged((UserSession) o);
        }
    });
}
