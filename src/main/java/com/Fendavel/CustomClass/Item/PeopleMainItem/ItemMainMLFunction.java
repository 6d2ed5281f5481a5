/*
 * Builds a tile that shows the current person's daily value and star score from MlZsInfo. Each
 * refresh shows a loading state in preRefresh, and the result or error then replaces it.
 * needRequestData is not overridden, so every person, login or date event sends a new request. The
 * constructor also drives the "new" badge from YearFortuneNavigator: the badge is set from
 * isFortuneNew and hidden when a fortune-seen event arrives.
 */
package com.Fendavel.CustomClass.Item.PeopleMainItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Fendavel.CustomClass.View.StarsScoreView;
import com.Fendavel.Entity.MlZsInfo;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.UI.MlGroupView;
import com.Fendavel.UI.R;
import com.Fendavel.UI.yearFortune.YearFortuneNavigator;
import com.Fendavel.util.ActivityStack;
import com.Fendavel.util.CommonUtils;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.rx.ErrorLoggingSubscriber;
import com.Fendavel.rx.SubscriptionUtils;
import com.ralrazo.CommData.DateInfo;

import rx.Subscription;

public class ItemMainMLFunction extends AbsPeopleChangeFunction<MlZsInfo> {
    private ProgressBar mProgressBar;
    private TextView tvMlZs;
    private StarsScoreView mScoreView;
    /**
     * Released in onDetachedFromWindow together with the base class's subscriptions.
     */
    private Subscription mFunctionNewTagChange;

    public ItemMainMLFunction(Context context) {
        super(context, context.getString(R.string.astro_people_main_ml));
        // The badge view already exists here because the base constructor looked it up.
        toggleNewTag(YearFortuneNavigator.isFortuneNew()); //设置新的功能标志
        mFunctionNewTagChange = YearFortuneNavigator.getFortuneSeenObservable().subscribe(new ErrorLoggingSubscriber() {
            public void onFortuneSeen(Void aVoid) {
                toggleNewTag(false);
            }

            @Override
            public void onNext(Object o) {
                onFortuneSeen((Void) o);
            }
        });
    }

    @Override
    protected void preRefresh(PeopleInfo people) {
        // Spinner and score are swapped back in doOnSuccess or doOnFailed.
        mProgressBar.setVisibility(View.VISIBLE);
        mScoreView.setVisibility(View.GONE);
        tvMlZs.setText(R.string.astro_common_querying);
    }

    @Override
    protected MlZsInfo getDataBackground(PeopleInfo people) {
        // Unlike the day book tile, the request depends on the person as well as today's date.
        return ModuleProvider.getDataModule().getData(MlZsInfo.class,people, DateInfo.getToday());
    }

    @Override
    protected void doOnSuccess(MlZsInfo mlZsInfo) {
        mProgressBar.setVisibility(View.GONE);
        mScoreView.setVisibility(View.VISIBLE);
        tvMlZs.setText(mlZsInfo.getMlZs());
        // The palace value is converted to a star level by CommonUtils before it is shown.
        mScoreView.setScore(CommonUtils.scoreToLevel(mlZsInfo.palaceValue.iFlowMingGValue));
    }

    @Override
    protected void doOnFailed(Throwable e) {
        tvMlZs.setText(R.string.astro_common_querying_fail);
        mScoreView.setVisibility(View.VISIBLE);
        // On failure the score view is shown with 0 rather than hidden, and the spinner is
        // removed.
        mScoreView.setScore(0);
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    protected View initView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.astro_item_main_ml, parent);
        tvMlZs = ((TextView) view.findViewById(R.id.tv_mlzs));
        mProgressBar = ((ProgressBar) view.findViewById(R.id.pb_loading));
        mScoreView = ((StarsScoreView) view.findViewById(R.id.ssv_score));
        return view;
    }

    @Override
    protected void onClickAction(Context context) {
        ActivityStack.startActivityFromContext(context, MlGroupView.class);
    }

    @Override
    protected void onDetachedFromWindow() {
        // super releases the base class's four subscriptions; this tile then releases its own
        // badge subscription.
        super.onDetachedFromWindow();
        SubscriptionUtils.unsubscribeIfActive(mFunctionNewTagChange);
    }
}
