/*
 * Item for the group that opens the year fortune screen and passes it a year and an unlock flag.
 * The constructor sets the new tag from YearFortuneNavigator, then subscribes to two streams. One
 * stream clears the tag once the fortune has been seen. The other re-checks the lock status
 * whenever the current person changes. It then runs that check once for the current person. The
 * check reads the server year and stores it with the unlock result in fields that onClickAction
 * reads. Both subscriptions are released when the view is detached.
 */
package com.Fendavel.CustomClass.Item.MlGroupItem;

import android.content.Context;

import com.Fendavel.CustomClass.Item.AbsGroupItemFunction;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.Entity.UnlockResult;
import com.Fendavel.Entity.VersionInfo;
import com.Fendavel.Entity.fortune2.YearFortune;
import com.Fendavel.UI.R;
import com.Fendavel.UI.yearFortune.YearFortuneNavigator;
import com.Fendavel.rx.ErrorLoggingSubscriber;
import com.Fendavel.rx.SubscriptionUtils;
import com.Fendavel.task.ErrorListener;
import com.Fendavel.task.ResultListener;
import com.Fendavel.task.TaskBuilder;
import com.Fendavel.task.Work;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.config.ConfigModule;
import com.Fendavel.modules.data.localRequest.share.ShareRequest;
import com.Fendavel.persistent.RequestDispatcher;
import com.nd.sdp.imapp.fix.Hack;

import java.util.Calendar;

import rx.Subscription;

public class ItemYearYsFunction extends AbsGroupItemFunction {
    /**
     * Subscription to the fortune-seen stream, which turns the new tag off, and is kept so
     * onDetachedFromWindow can unsubscribe it.
     */
    private Subscription mFunctionNewTagChange;
    /**
     * Subscription to current-person changes, which reruns initUserLockStatus for each new person,
     * and is kept so onDetachedFromWindow can unsubscribe it.
     */
    private Subscription mPeopleChange;
    private boolean mIsUnLock = false;//默认加锁
    /**
     * Year taken from the server config. It is 0 until a config has been read, and onClickAction
     * treats 0 as unknown.
     */
    private int mServerYear = 0;

    public ItemYearYsFunction(Context context) {
        super(context, R.drawable.astro_function_item_year_fortune, context.getString(R.string.astro_function_year_ys));
        toggleNewTag(YearFortuneNavigator.isFortuneNew());
        mFunctionNewTagChange = YearFortuneNavigator.getFortuneSeenObservable().subscribe(new ErrorLoggingSubscriber<Void>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onNext(Void aVoid)
            {
                toggleNewTag(false);
            }
        });
        mPeopleChange = ModuleProvider.getPeopleInfoModule().getCurrentPeopleChangedObservable().subscribe(new ErrorLoggingSubscriber<PeopleInfo>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onNext(PeopleInfo pi)
            {
                initUserLockStatus(pi);
            }
        });
        initUserLockStatus(ModuleProvider.getPeopleInfoModule().getCurrent());
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Builds and executes a task whose Work returns the unlock state for the given person. The
     * success listener stores that Boolean in mIsUnLock, and the error listener sets it back to
     * false.
     */
    private void initUserLockStatus(final PeopleInfo info)
    {
        // Resetting to locked before the check stops a previous person's unlocked state from
        // applying to the new person while the result is still pending.
        mIsUnLock = false;
        TaskBuilder.ofType(Boolean.class).setWork(new Work<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public Boolean call() {
                VersionInfo info1 = ModuleProvider.getConfigModule().getServerConfig(ConfigModule.ConfigSource.SERVER);
                // With no server config, the Work returns false and mServerYear keeps its earlier
                // value, so with no config yet the click falls back to the calendar year.
                if (info1 != null){
                    YearFortune fortune = new YearFortune();
                    mServerYear = info1.getYear();
                    // When YearFortune reports that the animation is needed for this person and
                    // year, the unlock state comes from posting a ShareRequest built from the
                    // formatted birthday and the fixed code "30001". Otherwise it comes from the
                    // stored YearFortune data.
                    if (fortune.needLoadAnimation(info, String.valueOf(mServerYear))){
                        ShareRequest requset = new ShareRequest(info.getFormatBirthDay(), "30001");
                        return RequestDispatcher.getInstance().post(requset, UnlockResult.class).isUnLock();
                    }else{
                        YearFortune fortune1 = YearFortune.getData(info, String.valueOf(mServerYear));
                        // If no stored fortune exists for this person and year, control falls
                        // through to the final return false.
                        if (fortune1 != null)
                        {
                            return fortune1.isUnlock();
                        }
                    }
                }
                return false;
            }
        }).addSuccessListener(new ResultListener<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onSuccess(Boolean o) {
                mIsUnLock = o;
            }
        }).addErrorListener(new ErrorListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onError(Throwable e) {
                mIsUnLock = false;
            }
        }).execute();

    }

    @Override
    protected void onClickAction(Context context) {
        // Example: if no config has been read, mServerYear is 0. The current calendar year is then
        // used and written back, so later clicks reuse it until a config supplies a year.
        mServerYear = mServerYear != 0 ? mServerYear : Calendar.getInstance().get(Calendar.YEAR);
        YearFortuneNavigator.openYearFortune(context, mServerYear, mIsUnLock);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both subscriptions are dropped here so that a detached item no longer changes its tag or
        // runs lock checks.
        SubscriptionUtils.unsubscribeIfActive(mFunctionNewTagChange);
        SubscriptionUtils.unsubscribeIfActive(mPeopleChange);
    }
}
