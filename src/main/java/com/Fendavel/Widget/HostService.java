/*
 * Runs widget data requests and reminder notifications by numeric task type, received as the
 * data_type extra of start intents sent by UpdateService and the weekly widget. On creation it
 * shows the day-book notification, asks the people module to refresh its list and builds the
 * HostDataRequest used by tasks 1 and 2. Each start first asks TokenRefreshManager whether a login
 * is needed. If so, the type is queued until the account module emits a session; otherwise it runs
 * at once.
 */
package com.Fendavel.Widget;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.Fendavel.account.UserSession;
import com.Fendavel.component.ComponentConfig;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.rx.ErrorLoggingSubscriber;
import com.Fendavel.UI.login.LoginUC;

import java.util.Vector;

public class HostService extends Service {

    private HostDataRequest scheduler;
    private TokenRefreshManager loginChecker;
    /**
     * Created on the first deferred task and reused afterwards; it keeps insertion order and
     * duplicates, so a type queued twice runs twice.
     */
    private Vector<Integer> pendingTypes;   //延迟处理的类型,等待用户登录成功后操作

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        ComponentConfig.init(this, false);
        ModuleProvider.getNotifyModule().showNotify(this, "Astro.notify.action.LJJ_DAY_BOOK");
        ModuleProvider.getPeopleInfoModule().getPeopleList();//先让其更新数据
        scheduler = new HostDataRequest(this);
        loginChecker = TokenRefreshManager.getInstance();
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            int type = intent.getIntExtra("data_type", -1);
            // -1 is the default when the extra is missing, so such starts do nothing beyond the
            // base return.
            if (type != -1) {
                boolean needLogin = loginChecker.refreshTokenIfExpired();
                if (needLogin) {
                    if (pendingTypes == null) {
                        pendingTypes = new Vector<>();
                    }
                    pendingTypes.add(type);
                    // Each deferred start subscribes again; when a session is emitted, the whole
                    // queue is drained in order and then cleared.
                    ModuleProvider.getAccountModule().getLoginObservable()
                            .subscribe(new ErrorLoggingSubscriber<UserSession>() {
                                @Override
                                public void onNext(UserSession userSession) {
                                    onLoginReady(userSession);
                                }

                                public void onLoginReady(UserSession session) {
                                    for (int type : pendingTypes) {
                                        handleTask(type);
                                    }
                                    pendingTypes.clear();
                                }
                            });
                } else {
                    handleTask(type);
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void handleTask(int type) {
        // Types 1 and 2 fetch widget data, 3 opens login, and 4 to 7 post notifications for the
        // given actions; unknown values are ignored.
        switch (type) {
            case 1:
                scheduler.requestScjxHours();
                break;
            case 2:
                scheduler.requestWeeklyData();
                break;
            case 3:
                LoginUC.startLogin(ComponentConfig.getAppContext());
                break;
            case 4:
                ModuleProvider.getNotifyModule()
                        .showNotify(this, "Astro.notify.action.LJJ_DAY_BOOK");
                break;
            case 5:
                ModuleProvider.getNotifyModule().showNotify(this, "com.astro.notify.year_fortune");
                break;
            case 6:
                ModuleProvider.getNotifyModule().showNotify(this, "Astro.notify.action.SOLAR_BIRTHDAY");
                break;
            case 7:
                ModuleProvider.getNotifyModule().showNotify(this, "Astro.notify.action.LUNAR_BIRTHDAY");
                break;
        }
    }
}
