/*
 * Daily sign-in widget that also shows the coin balance as digit images. A click records a
 * statistics event and checks login and network. It then runs the pay module's signIn as a
 * background task while showing a progress bar. The outcome switches the view between the signed
 * state, with no click listener, and the unsigned state, where tapping signs in. registerEvent
 * subscribes to login changes and balance updates. onDetachedFromWindow releases both, so each
 * attach that needs updates must call registerEvent again.
 */
package com.Fendavel.UI.customView;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Fendavel.Entity.AccountConfig;
import com.Fendavel.UI.R;
import com.Fendavel.UI.login.LoginUC;
import com.Fendavel.account.UserSession;
import com.Fendavel.component.ComponentConfig;
import com.Fendavel.common.ThrowableHandler;
import com.Fendavel.rx.ErrorLoggingSubscriber;
import com.Fendavel.rx.SubscriptionUtils;
import com.Fendavel.task.ResultListener;
import com.Fendavel.task.TaskBuilder;
import com.Fendavel.task.TaskException;
import com.Fendavel.task.Work;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.account.AccountModule;
import com.Fendavel.modules.data.localRequest.wallet.SignInResult;
import com.Fendavel.modules.pay.BalanceManager;
import com.Fendavel.util.CommonUtils;

import rx.Subscription;

/**
 * 签到控件
 */
public class SignInView extends LinearLayout
{

    private ImageView mSignIcon;
    private Subscription mLoginSubscription;

    private LinearLayout llCoins = null;
    /**
     * Six digit slots for the balance, filled left to right from the decimal string.
     */
    private TextView mScoreViews[];
    /**
     * Maps each digit 0 to 9 to its drawable; the index is the digit value.
     */
    private int mScoreres[];

    private ProgressBar pbCoins = null;

    public SignInView(Context context)
    {
        super(context);
        initView(context);
    }

    public SignInView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public SignInView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initCoinViews()
    {
        llCoins = (LinearLayout) findViewById(R.id.llCoins);
        mScoreViews = new TextView[6];
        mScoreViews[0] = (TextView) llCoins.findViewById(R.id.score1);
        mScoreViews[1] = (TextView) llCoins.findViewById(R.id.score2);
        mScoreViews[2] = (TextView) llCoins.findViewById(R.id.score3);
        mScoreViews[3] = (TextView) llCoins.findViewById(R.id.score4);
        mScoreViews[4] = (TextView) llCoins.findViewById(R.id.score5);
        mScoreViews[5] = (TextView) llCoins.findViewById(R.id.score6);
    }

    private void initScoreRes() {
        mScoreres = new int[10];
        mScoreres[0] = R.drawable.score_0;
        mScoreres[1] = R.drawable.score_1;
        mScoreres[2] = R.drawable.score_2;
        mScoreres[3] = R.drawable.score_3;
        mScoreres[4] = R.drawable.score_4;
        mScoreres[5] = R.drawable.score_5;
        mScoreres[6] = R.drawable.score_6;
        mScoreres[7] = R.drawable.score_7;
        mScoreres[8] = R.drawable.score_8;
        mScoreres[9] = R.drawable.score_9;
    }

    private void initView(Context context)
    {
        // Inflates into this view with attachToRoot true, so the findViewById calls below search
        // the inflated children.
        LayoutInflater.from(context).inflate(R.layout.astro_view_signin, this, true);
        mSignIcon = (ImageView) findViewById(R.id.iv_sign_in);

        pbCoins = (ProgressBar) findViewById(R.id.pbCoins);
        initScoreRes();
        initCoinViews();

        this.setOnClickListener(clickSignIn);
    }

    /**
     * Added in registerEvent and removed on detach; redraws the digits whenever the balance
     * manager reports a new count.
     */
    private BalanceManager.BalanceListener mListener = new BalanceManager.BalanceListener()
    {
        @Override
        public void onCoinChanged(int newCoinCount)
        {
            showCoins("" + newCoinCount);
        }
    };

    private OnClickListener clickSignIn = new OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            final Context context = getContext();

            {
                ModuleProvider.getStatisticsModule().doStatistics("SIGN");
            }

            AccountModule accountModule = ModuleProvider.getAccountModule();
			// Not logged in: show a toast and open login from the application context, without
			// starting a sign-in task.
			if (!accountModule.isLogined()) {
				CommonUtils.showToastAt(context,R.string.sign_login_first, 0, 0);
				LoginUC.startLogin(ComponentConfig.getAppContext());
				return;
            }

            if (!CommonUtils.isNetworkConnected(context)) {
                CommonUtils.showToastById(context, R.string.error_no_network);
                return;
            }

            pbCoins.setVisibility(View.VISIBLE);
            TaskBuilder.<SignInResult> ofType(SignInResult.class).setWork(new Work<SignInResult>()
            {
                public SignInResult doSignIn()
                {
                    return ModuleProvider.getPayModule().signIn();
                }

                @Override
                public SignInResult call()
                {
                    return doSignIn();
                }
            }).addSuccessListener(new ResultListener<SignInResult>()
            {
                @Override
                public void onSuccess(SignInResult result)
                {
                    pbCoins.setVisibility(View.GONE);
                    // An already-signed result still falls through to save the sign time and show
                    // the signed state.
                    if (result.isAlreadySigned()) {
                        CommonUtils.showToastById(context, R.string.sign_already);
                    } else if (!result.isSuccess()) {
                        // The server message is put into the sign_fail text and thrown as a
                        // TaskException. The progress bar was already hidden, and the sign time
                        // and signed state below are skipped.
                        String message = String.format(getResources().getString(R.string.sign_fail), result.getMsg());
                        throw new TaskException(message);
                    } else {
                        String receive = context.getString(R.string.sign_success);
                        // The success text gets the number 1; a balance refresh then goes through
                        // mListener to the digits.
                        CommonUtils.showToast(context, String.format(receive, 1));
                        ModuleProvider.getPayModule().getBalanceManager().refresh();
                    }
                    // The last sign time is stored as calculated server time rather than device
                    // time.
                    long serverTime = ModuleProvider.getAccountModule().getCurrentLogin().calculateServerTime();
                    ModuleProvider.getConfigModule().getAccountConfig().setLastSignTime(serverTime);
                    showSigned();
                }
            }).addErrorListener(new ThrowableHandler()
            {
                @Override
                protected void onError2(Throwable e)
                {
                    // Any error hides the progress bar and keeps or restores the tappable unsigned
                    // state.
                    pbCoins.setVisibility(View.GONE);
                    showUnSigned();
                }
            }).execute();
        }
    };

    /**
     * Each login event redraws the stored coin count and picks the signed or unsigned state from
     * AccountConfig.
     */
    private ErrorLoggingSubscriber<UserSession> mSubscriber = new ErrorLoggingSubscriber<UserSession>()
    {
        public void onLoginChanged(UserSession account)
        {
            AccountConfig config = ModuleProvider.getConfigModule().getAccountConfig();
            showCoins("" + config.getCoin());

            if (config.isSigned()) {
                showSigned();
            } else {
                showUnSigned();
            }
        }

        @Override
        public void onNext(UserSession userSession)
        {
            onLoginChanged(userSession);
        }
    };

    /**
     * Every slot is hidden first, so digits left over from a longer balance disappear. For "205",
     * slots 0 to 2 show 2, 0 and 5, and slots 3 to 5 stay hidden. Digits past the sixth are not
     * shown.
     */
    private void showCoins(String balance) {
        final int len = balance.length();
        for (int i=0; i<mScoreViews.length; i++) {
            mScoreViews[i].setVisibility(View.GONE);
            if (i < len) {
                int n = Integer.valueOf(balance.substring(i, i+1));
                mScoreViews[i].setBackgroundResource(mScoreres[n]);
                mScoreViews[i].setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Taking away the click listener stops further sign-ins until showUnSigned puts clickSignIn
     * back.
     */
    private void showSigned()
    {
        mSignIcon.setSelected(true);
        setOnClickListener(null);
    }

    private void showUnSigned()
    {
        llCoins.setVisibility(VISIBLE);
        mSignIcon.setSelected(false);
        setOnClickListener(clickSignIn);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        ModuleProvider.getPayModule().getBalanceManager().removeListener(mListener);
        SubscriptionUtils.unsubscribeIfActive(mLoginSubscription);
    }

    /**
     * Must be called by the owner; the constructors do not subscribe.
     */
    public void registerEvent()
    {
        mLoginSubscription = ModuleProvider.getModule(AccountModule.class)
        .getLoginObservable()
        .subscribe(mSubscriber);
        ModuleProvider.getPayModule().getBalanceManager().addListener(mListener);
    }

}
