/*
 * Shows today's advice title in a home-screen item: the constructor calls refreshView, which loads
 * today's InfoAdvice in a background task and puts the title, or a failure text, into
 * tvInfoAdvice. On a network error it subscribes to network-change events and reloads once a
 * connected event arrives. mSubscription holds that one subscription: a new error replaces it, and
 * onDetachedFromWindow releases it. Clicking records a statistics event and opens the news home
 * page.
 */
package com.Fendavel.CustomClass.Item.PeopleMainItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.Entity.InfoAdvice;
import com.Fendavel.UI.R;
import com.Fendavel.rx.ErrorLoggingSubscriber;
import com.Fendavel.rx.SubscriptionUtils;
import com.Fendavel.task.ErrorListener;
import com.Fendavel.task.ResultListener;
import com.Fendavel.task.TaskBuilder;
import com.Fendavel.task.Work;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.statistics.StatisticsModule;
import com.Fendavel.persistent.http.NetworkErrorException;
import com.ralrazo.CommData.DateInfo;
import com.nd.smartcan.appfactory.AppFactory;

import rx.Subscription;

public class ItemMainTeachFunction extends AbsMainItemFunction {

    private TextView tvInfoAdvice;
    /**
     * Network-change subscription made after a network failure; null until the first such failure.
     */
    private Subscription mSubscription;

    public ItemMainTeachFunction(Context context) {
        super(context, context.getString(R.string.astro_people_main_teach));

        // tvInfoAdvice must already be assigned by initView here, otherwise the first setText in
        // refreshView fails.
        refreshView();
    }

    private void refreshView() {
        // The querying text shows until the task reports success or error; each retry sets it
        // again.
        tvInfoAdvice.setText(R.string.astro_common_querying);

        TaskBuilder.ofType(InfoAdvice.class).setWork(new Work<InfoAdvice>() {
            @Override
            public InfoAdvice call() {
                DateInfo today = DateInfo.getToday();
                return ModuleProvider.getDataModule().getDataByDateInfo(InfoAdvice.class, today);
            }
        }).addSuccessListener(new ResultListener<InfoAdvice>() {
            @Override
            public void onSuccess(InfoAdvice infoAdvice) {
                tvInfoAdvice.setText(infoAdvice.title);
            }
        }).addErrorListener(new ErrorListener() {
            @Override
            public void onError(Throwable throwable) {
                tvInfoAdvice.setText(R.string.astro_common_querying_fail);
                if (throwable instanceof NetworkErrorException) {
                    // Retry once the network becomes available again
                    SubscriptionUtils.unsubscribeIfActive(mSubscription);
                    mSubscription = ModuleProvider.getNotifyModule().getNetworkChangedObservable().subscribe(new ErrorLoggingSubscriber<Boolean>() {
                        @Override
                        public void onNext(Boolean connected) {
                            // Only a connected event triggers a reload; a disconnect event is
                            // ignored.
                            if (connected) {
                                refreshView();
                            }
                        }
                    });
                }
            }
        }).execute();
    }

    @Override
    protected int getResetPaddingLeft(int paddingLeft) {
        // Keeps the padding unchanged for this item.
        return paddingLeft;
    }

    @Override
    protected View initView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.astro_item_main_teach, parent);
        tvInfoAdvice = (TextView) view.findViewById(R.id.tvInfoAdvice);

        return view;
    }

    @Override
    protected void onClickAction(Context context) {
        ModuleProvider.getModule(StatisticsModule.class).doStatistics("NEWS");
        AppFactory.instance().goPage(getContext(),"cmp://com.nd.social.news/newsHomePage");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a pending network-retry subscription so no reload reaches a detached view.
        SubscriptionUtils.unsubscribeIfActive(mSubscription);
    }
}
