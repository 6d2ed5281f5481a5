/*
 * Settings row for the about screen that shows the installed version name. When the locally stored
 * server config reports a higher version code, an update hint appears under the name. The version
 * is read once at construction and again each time the config module's version-changed observable
 * emits. That subscription is dropped when the row detaches. A click opens Setting_aboutme for a
 * result.
 */
package com.Fendavel.CustomClass.Item.SettingsItem;

import android.content.Context;

import com.Fendavel.Entity.VersionInfo;
import com.Fendavel.UI.R;
import com.Fendavel.UI.Setting_aboutme;
import com.Fendavel.component.ComponentConfig;
import com.Fendavel.rx.ErrorLoggingSubscriber;
import com.Fendavel.rx.SubscriptionUtils;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.config.ConfigModule;
import com.Fendavel.util.ActivityStack;
import com.nd.sdp.imapp.fix.Hack;

import rx.Subscription;

public class ItemAboutApp extends BaseNormalSettingsItem {

    public ItemAboutApp(Context context) {
        super(context);
        refreshView();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected int getTitleStr() {
        return R.string.setting_aboutme;
    }

    @Override
    protected void onClickAction(Context context) {
        ActivityStack.startActivityForResultFromContext(context, Setting_aboutme.class, 1010);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SubscriptionUtils.unsubscribeIfActive(mVersionChange);
    }

    /**
     * Field initialisers run after the base constructor and before the body of this one, so the
     * subscription exists before the first refreshView call.
     */
    private Subscription mVersionChange = ModuleProvider.getConfigModule().getVersionChangedObservable().subscribe(new ErrorLoggingSubscriber(){
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public void onVersionChanged(Void versionWrapper) {
            refreshView();
        }

        @Override
        public void onNext(Object o) {
            // The emitted value is cast to Void and ignored; refreshView rereads everything from
            // the config module.
            onVersionChanged((Void) o);
        }
    });

    public void refreshView() {
        VersionInfo versionInfo = ModuleProvider.getConfigModule().getServerConfig(ConfigModule.ConfigSource.LOCAL);
		String localAppVersion = ComponentConfig.getVersionName();
		setDesc(localAppVersion);

        if(versionInfo!=null){
            // Example: a stored server version of 12 against a local version code of 11 gives the
            // version name, a newline, then the update tip. With equal codes or no stored config,
            // only the name shows.
            if(versionInfo.getServerVersion()>ComponentConfig.getVersionCode()){
                String text = localAppVersion+"\n"+getContext().getString(R.string.setting_update_tips);
                setDesc(text);
            }
        }
    }
}
