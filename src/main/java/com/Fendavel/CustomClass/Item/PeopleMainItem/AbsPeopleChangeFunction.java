/*
 * Builds a tile whose data follows the current person: a person change, a login change or a date
 * change each calls refreshView. refreshView first calls preRefresh, then, if needRequestData says
 * so or the call is forced, runs getDataBackground through a TaskBuilder task. A result goes to
 * doOnSuccess and an error goes to doOnFailed. A NetworkErrorException also subscribes to network
 * changes so the refresh is retried on reconnect. The three event subscriptions are field
 * initializers, so they start during construction but after the base constructor has already run
 * initView. All four subscriptions are released when the tile detaches.
 */
package com.Fendavel.CustomClass.Item.PeopleMainItem;

import android.content.Context;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.account.UserSession;
import com.Fendavel.rx.ErrorLoggingSubscriber;
import com.Fendavel.rx.SubscriptionUtils;
import com.Fendavel.task.ErrorListener;
import com.Fendavel.task.ResultListener;
import com.Fendavel.task.TaskBuilder;
import com.Fendavel.task.Work;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.persistent.http.NetworkErrorException;

import rx.Subscription;

/**
 * 依赖当前玩家的功能Item的基类.在当前玩家发生改变的时候会自动刷新界面.
 *
 * @param <T> 通过线程返回的数据
 */
@SuppressWarnings("SameParameterValue")
public abstract class AbsPeopleChangeFunction<T> extends AbsMainItemFunction {
    /**
     * Null until the first network error; each new network error replaces it.
     */
    private Subscription mNetWorkChange;
    //当前玩家改变的回调，刷新数据
    private Subscription mPeopleChange = ModuleProvider.getPeopleInfoModule().getCurrentPeopleChangedObservable().subscribe(new ErrorLoggingSubscriber() {
        // Not forced, so the subclass's needRequestData decides whether a new request is made for
        // the new person.
        public void onPeopleChanged(PeopleInfo info) {
            refreshView(info, false);//只有数据无效时才刷新数据
        }

        @Override
        public void onNext(Object o) {
            onPeopleChanged((PeopleInfo) o);
        }
    });

    //跨天的回调，刷新数据
    private Subscription mDateChange = ModuleProvider.getNotifyModule().getDateChangedObservable().subscribe(new ErrorLoggingSubscriber() {
        public void onDateChanged(Boolean isYearDay) {
            // Forced, so the data is requested again even if the subclass still holds valid data.
            refreshView(ModuleProvider.getPeopleInfoModule().getCurrent(), true);//忽略数据是否有效，直接刷新数据。
        }

        @Override
        public void onNext(Object o) {
            onDateChanged((Boolean) o);
        }
    });

    private Subscription mLoginListener = ModuleProvider.getAccountModule().getLoginObservable().subscribe(new ErrorLoggingSubscriber() {
        // Not forced; refreshes for whoever is the current person when the login event arrives.
        public void onLoginChanged(UserSession userSession) {
            refreshView(ModuleProvider.getPeopleInfoModule().getCurrent(), false);
        }

        @Override
        public void onNext(Object o) {
            onLoginChanged((UserSession) o);
        }
    });

    public AbsPeopleChangeFunction(Context context, String functionName) {
        super(context, functionName);
    }

    /**
     * 刷新界面，数据。
     *
     * @param currentPeople 当前玩家
     * @param isForce       true:忽略数据是否有效，直接刷新数据  false:只有数据无效时才刷新.
     */
    private void refreshView(final PeopleInfo currentPeople, final boolean isForce) {
        // Runs on every event, even when no request follows, so the subclass can re-render cached
        // data for the given person.
        preRefresh(currentPeople);//预刷新数据
        //需要刷新数据。
        if (needRequestData() || isForce) {
            // The person is captured as passed in, so a later person change does not affect a task
            // already running.
            new TaskBuilder<T>().setWork(new Work<T>() { //获取后台数据
                @Override
                public T call() {
                    return getDataBackground(currentPeople);
                }
            }).addSuccessListener(new ResultListener<T>() {
                @Override
                public void onSuccess(T Info) {
                    doOnSuccess(Info);
                }
            }).addErrorListener(new ErrorListener() {
                @Override
                public void onError(Throwable e) {
                    doOnFailed(e);
                    // Only network errors arm the retry; other errors just go to doOnFailed.
                    if (e instanceof NetworkErrorException) {//网络异常，注册网络监听
                        // Dropping the previous listener keeps at most one reconnect listener
                        // alive.
                        SubscriptionUtils.unsubscribeIfActive(mNetWorkChange);
                        mNetWorkChange = ModuleProvider.getNotifyModule().getNetworkChangedObservable().subscribe(new ErrorLoggingSubscriber() {
                            public void onNetworkChanged(Boolean isConnected) {
                                if (isConnected) {
                                    // Retries with the person current at reconnect time and with
                                    // the original isForce. The listener stays subscribed
                                    // afterwards, so each later reconnect refreshes again until it
                                    // is replaced or the tile detaches.
                                    refreshView(ModuleProvider.getPeopleInfoModule().getCurrent(), isForce);
                                }
                            }

                            @Override
                            public void onNext(Object o) {
                                onNetworkChanged((Boolean) o);
                            }
                        });
                    }
                }
            }).execute();
        }
    }

    /**
     * 派发任务之前调用.
     * 可以用来设置界面的显示（显示加载中的界面）。刷新界面的数据
     *
     * @param people 当前玩家
     */
    protected abstract void preRefresh(PeopleInfo people);

    /**
     * 是否需要请求数据,默认需要
     * 子类在当界面的数据丢失(或者其他原因)时才可以返回false
     *
     * @return true:需要请求数据
     */
    protected boolean needRequestData() {
        // With true, every event, forced or not, sends a new request.
        return true;
    }

    /**
     * @param people 用后台线程获取数据.
     * @return 后台数据
     */
    protected abstract T getDataBackground(PeopleInfo people);

    /**
     * 请求数据成功时调用.
     *
     * @param data 当前玩家界面的信息
     */
    protected abstract void doOnSuccess(T data);

    /**
     * 请求数据失败时调用
     *
     * @param e 错误信息
     */
    protected abstract void doOnFailed(Throwable e);


    @Override
    protected int getResetPaddingLeft(int defaultPadding) {
        // Gives the custom area the full width / 10 left offset, lining it up with the name text.
        return defaultPadding;
    }

    /**
     * The subscriptions are created only at construction, so after this the tile gets no more
     * updates even if it is attached again.
     */
    @Override
    protected void onDetachedFromWindow() {//界面不再显示需要释放资源
        super.onDetachedFromWindow();
        SubscriptionUtils.unsubscribeIfActive(mNetWorkChange);
        SubscriptionUtils.unsubscribeIfActive(mPeopleChange);
        SubscriptionUtils.unsubscribeIfActive(mDateChange);
        SubscriptionUtils.unsubscribeIfActive(mLoginListener);
    }
}
