/*
 * Keeps one mutable UserSession, loaded from LastLoginStore when constructed and updated in place
 * on each login. loginByCode and loginByToken both post through doLogin, which copies the server's
 * ids and tokens into that session and sends the third-party event and widget service notices.
 * Each path then saves the session and pushes it to mLoginSubject, so getLoginObservable
 * subscribers see it on the main thread. mLastLoginUid holds the uid of the last finished login
 * and gates bindPeopleInfo. doSynchronize reads the same shared session when its task runs.
 */
package com.Fendavel.modules.account;

import android.content.Context;
import android.support.annotation.Keep;
import android.util.Log;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.UI.login.LoginUC;
import com.Fendavel.Widget.TokenRefreshManager;
import com.Fendavel.Widget.UpdateService;
import com.Fendavel.account.UserSession;
import com.Fendavel.cache.ModuleCache;
import com.Fendavel.component.ComponentConfig;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.data.localRequest.login.LoginSmucRequest;
import com.Fendavel.modules.data.localRequest.login.LoginTokenRequest;
import com.Fendavel.modules.data.localRequest.login.LoginUCResult;
import com.Fendavel.modules.data.localRequest.stbinfo.StbInfo;
import com.Fendavel.modules.data.localRequest.stbinfo.UserInitRequest;
import com.Fendavel.modules.people.PeopleInfoSync;
import com.Fendavel.common.ThreadPools;
import com.Fendavel.net.request.ApiException;
import com.Fendavel.net.request.UrlRequest;
import com.Fendavel.task.ErrorListener;
import com.Fendavel.task.TaskBuilder;
import com.Fendavel.task.TaskException;
import com.Fendavel.task.Work;
import com.Fendavel.persistent.db.LastLoginStore;
import com.Fendavel.util.CommonUtils;
import com.Fendavel.util.StringUtils2;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

@Keep
public class AccountModuleImpl implements AccountModule {
    /**
     * Uid of the last finished login in this instance. It stays empty until a login completes, and
     * only while it is empty does bindPeopleInfo copy people records.
     */
    private String mLastLoginUid;
    private UserSession mCurrentLogin;
    /**
     * A BehaviorSubject replays the latest session to each new subscriber, so a screen that
     * subscribes after a login still receives it.
     */
    private BehaviorSubject<UserSession> mLoginSubject = BehaviorSubject.create();
    /**
     * Non-null while a token login runs; loginByToken returns early while it is set, so a second
     * call during a running login does nothing.
     */
    private TaskBuilder<UserSession> mLoginTask;

    private AccountModuleImpl() {
        // The session starts as whatever LastLoginStore last saved and is then mutated in place by
        // every login.
        mCurrentLogin = LastLoginStore.getLastLogin();
    }

    @Override
    public TaskBuilder<Object> doSynchronize() {
        // The work reads mCurrentLogin when the task runs, not when it is built, so it syncs
        // whichever user is logged in at that moment; the work returns null, hence allowNull.
        return TaskBuilder.create().setWork(new Work<Object>() {
            @Override
            public Void call() {
                PeopleInfoSync.syncPeopleInfos(mCurrentLogin.getUid(), mCurrentLogin
                        .getTableName());
                return null;
            }
        }).allowNull();
    }

    @Override
    public UserSession getCurrentLogin() {
        // If the session is ever null, it is reloaded from the store and its uid is recorded as
        // the last login.
        if (mCurrentLogin == null) {
            mCurrentLogin = LastLoginStore.getLastLogin();
            mLastLoginUid = mCurrentLogin.getUid();
        }
        return mCurrentLogin;
    }

    @Override
    public Observable<UserSession> getLoginObservable() {
        // Logins publish from IO threads, so emissions are moved to the Android main thread before
        // they reach callers.
        return mLoginSubject.asObservable().observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public boolean isLogined() {
        return !StringUtils2.isEmpty(mCurrentLogin.getUid());
    }

    //SMUC登录
    @Override
    public Observable<UserSession> loginByCode(final String code) {
        // Nothing runs until subscription, and the work then runs on the shared IO executor. If
        // doLogin throws, the login screen opens and the stream completes without a value, so a
        // subscriber must read completion without onNext as a failed login.
        return Observable.create(new Observable.OnSubscribe<UserSession>() {
            @Override
            public void call(Subscriber<? super UserSession> subscriber) {
                LoginSmucRequest request = new LoginSmucRequest();
                request.setCode(code);
                try {
                    doLogin(request);
                } catch (Exception e) {
                    e.printStackTrace();
                    LoginUC.startLogin(ComponentConfig.getAppContext());
                    subscriber.onCompleted();
                    return;
                }
                // Order matters: caches switch to the new uid first, then initUser fetches the
                // table name that syncPeopleInfos needs. mLastLoginUid is set only after
                // bindPeopleInfo has read its old value.
                ModuleCache.notifyAccountChanged(mCurrentLogin.getUid());
                initUser(mCurrentLogin);
                bindPeopleInfo();
                PeopleInfoSync.syncPeopleInfos(mCurrentLogin.getUid(), mCurrentLogin
                        .getTableName());
                mLastLoginUid = mCurrentLogin.getUid();
                notifyWidgetServiceLoginSuccess(mCurrentLogin);
                // Global observers get the session before this subscriber does.
                mLoginSubject.onNext(mCurrentLogin);
                subscriber.onNext(mCurrentLogin);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.from(ThreadPools.getIoExecutor()));
    }

    /**
     * On the first login in this instance, copies every non-demo person from the people module
     * into the user database. For example, three people with one demo saves two. Nothing is
     * written when either list is empty.
     */
    private void bindPeopleInfo() {
        if (StringUtils2.isEmpty(mLastLoginUid)) {
            List<PeopleInfo> infoList = ModuleProvider.getPeopleInfoModule().getPeopleList();
            if (infoList.size() > 0) {
                List<PeopleInfo> peopleInfoList = new ArrayList<>();
                for (PeopleInfo info : infoList) {
                    if (!info.isDemo()) {
                        peopleInfoList.add(info);
                    }
                }
                if (peopleInfoList.size() > 0) {
                    com.Fendavel.persistent.ModuleProvider.getDbModule().getUserDb().saveOrUpdateList(peopleInfoList);
                }
            }
        }
    }


    @SuppressWarnings("unused")
    public void loginByToken() {
        // Re-authenticates the stored session by its token in the background. Returns at once when
        // offline, when no uid is stored, or while an earlier token login is still running.
        if (!CommonUtils.isNetworkConnected(ComponentConfig.getAppContext()) || StringUtils2
                .isEmpty(mCurrentLogin.getUid()) || mLoginTask != null) {
            return;
        }
        mLoginTask = TaskBuilder.ofType(UserSession.class).setWork(new Work<UserSession>() {
            @Override
            public UserSession call() {
                LoginTokenRequest request = new LoginTokenRequest(mCurrentLogin);
                doLogin(request);
                // Unlike loginByCode, this path does not call initUser, so the table name and
                // login time keep their saved values.
                LastLoginStore.saveLastLogin(mCurrentLogin);
                ModuleProvider.getPayModule().getBalanceManager().refresh();
                notifyWidgetServiceLoginSuccess(mCurrentLogin);
                mLoginSubject.onNext(mCurrentLogin);
                mLastLoginUid = mCurrentLogin.getUid();
                // Cleared here on success; the error listener clears it on failure.
                mLoginTask = null;
                return null;
            }
        }).allowNull().addErrorListener(new ErrorListener() {
            @Override
            public void onError(Throwable e) {
                // a failed login must not block the next one
                mLoginTask = null;
            }
        });
        mLoginTask.execute();
    }

    private void doLogin(UrlRequest request) {
        // A failed result throws ApiException with the server code and message before the session
        // is touched. On success the session is updated and both login notices fire.
        LoginUCResult result = com.Fendavel.persistent.ModuleProvider.getHttpModule().post(request, LoginUCResult.class);
        if (!result.isSuccess()) {
            throw new ApiException(result.getCode(), result.getMsg());
        }
        initLoginUser(result);
        notifyThirdPartLoginSuccess(mCurrentLogin);
        notifyWidgetServiceLoginSuccess(mCurrentLogin);
    }


    private void initLoginUser(LoginUCResult result) {
        // Overwrites fields on the existing session object rather than replacing it, so every
        // holder of that reference sees the new user.
        TokenRefreshManager.getInstance().resetTokenDeadline();
        mCurrentLogin.setUid(result.getUserId());
        mCurrentLogin.setOpenId(result.getOpenId());
        mCurrentLogin.setOpenToken(result.getOpenToken());
        mCurrentLogin.setUcToken(result.getUcToken());
        mCurrentLogin.setUserName(result.getUserName());
    }

    private void initUser(UserSession user) {
        // Fills the table name and login time from the server's user-init response, then saves the
        // session; an ApiException is rethrown as TaskException.
        try {
            StbInfo stbInfo = initUser(user.getUid());
            user.setTableName(stbInfo.getStbName());
            user.setLoginTime(stbInfo.getSysDate());
            LastLoginStore.saveLastLogin(user);
        } catch (ApiException e) {
            throw new TaskException(e);
        }
    }

    private StbInfo initUser(String uid) {
        UserInitRequest request = new UserInitRequest(uid);
        return com.Fendavel.persistent.ModuleProvider.getHttpModule().post(request, StbInfo.class);
    }

    private void notifyThirdPartLoginSuccess(UserSession user) {
        Log.e("servicedebug", "notifyThirdPartLoginSuccess");
        // Raises AppFactory's thirdparty_login_finish event carrying the open id, open token,
        // product id and a fixed source platform value.
        MapScriptable extraMap = new MapScriptable<>();
        extraMap.put("open_id", user.getOpenId());
        extraMap.put("third_access_token", user.getOpenToken());
        extraMap.put("app_id", ComponentConfig.getProductId());
        extraMap.put("source_plat", "nd99");
        AppFactory.instance().triggerEvent(ComponentConfig.getAppContext(), "thirdparty_login_finish", extraMap);
    }

    private void notifyWidgetServiceLoginSuccess(UserSession user) {
        // Starts the update service and tells it the host changed.
        android.content.Context appContext = ComponentConfig.getAppContext();
        UpdateService.start(appContext);
        UpdateService.notifyHostChanged(appContext);
    }
}
