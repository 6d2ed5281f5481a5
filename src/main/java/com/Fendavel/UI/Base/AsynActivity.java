/*
 * Loads one Serializable result and hands it to subclasses. onLoadMore shows a querying progress
 * and message, runs initAccount as a TaskBuilder work, stores the result in the saved-state field
 * data and calls onDataLoaded. When the task fails with a NetworkErrorException, it subscribes to
 * network changes and reruns onLoadMore on the first connected event. onDestroy sets destroyed and
 * drops that subscription, so no new retry is armed afterwards.
 */
package com.Fendavel.UI.Base;

import com.Fendavel.UI.R;
import com.Fendavel.common.ThrowableHandler;
import com.Fendavel.rx.ErrorLoggingSubscriber;
import com.Fendavel.rx.SubscriptionUtils;
import com.Fendavel.common.state.annotation.SavedState;
import com.Fendavel.task.ResultListener;
import com.Fendavel.task.TaskBuilder;
import com.Fendavel.task.Work;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.persistent.http.NetworkErrorException;

import java.io.Serializable;

import rx.Subscription;

public abstract class AsynActivity<T extends Serializable> extends BaseActivity {
    /**
     * Kept across recreation by the saved-state helper, so a restored screen can render it again
     * and skip the load.
     */
    @SavedState
    protected T data;

    private Subscription subscription;

    /**
     * Set only in onDestroy. It blocks arming a new network retry once the activity is gone.
     */
    private boolean destroyed;

    protected abstract void showMessage(int resource);

    protected abstract void onDataLoaded(T data);

    protected void showLoading() {
        showProgress(R.string.astro_common_querying);
        showMessage(R.string.astro_common_querying);
    }

    /**
     * Produces the value passed to onDataLoaded. It is called from the task's work each time
     * onLoadMore runs.
     */
    protected abstract T initAccount();

    /**
     * 加载数据
     */
    protected void onLoadMore() {
        showLoading();
        new TaskBuilder<T>()
                .setWork(new Work<T>() {
                    @Override
                    public T call() {
                        return initAccount();
                    }
                })
                .addSuccessListener(new ResultListener<T>() {
                    @Override
                    public void onSuccess(T data) {
                        // Stored before onDataLoaded so that overrides and the share and pay
                        // handlers see the new value.
                        AsynActivity.this.data = data;

                        hideProgress();

                        onDataLoaded(data);
                    }
                })
                .addErrorListener(new ThrowableHandler() {
                    @Override
                    protected void onError2(Throwable t) {
                        if (t instanceof NetworkErrorException && !destroyed) {
                            // retry once the network comes back
                            SubscriptionUtils.unsubscribeIfActive(subscription);
                            // Any earlier retry subscription is dropped just above, so repeated
                            // failures keep at most one network listener.
                            subscription = ModuleProvider.getNotifyModule()
                                    .getNetworkChangedObservable()
                                    .subscribe(new ErrorLoggingSubscriber<Boolean>() {
                                        @Override
                                        public void onNext(Boolean connected) {
                                            if (connected) {
                                                // Unsubscribes before reloading so that a later
                                                // connected event does not start a second load.
                                                SubscriptionUtils.unsubscribeIfActive(subscription);
                                                onLoadMore();
                                            }
                                        }
                                    });
                        }

                        // Reached for every error type, including the network case, so the failure
                        // message shows while waiting for a retry.
                        showMessage(R.string.astro_common_querying_fail);

                        hideProgress();
                    }
                }).execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        destroyed = true;

        SubscriptionUtils.unsubscribeIfActive(subscription);
    }
}
