/*
 * Shows the logged-in user's coin balance, lets them pick one of three coin packages and a payment
 * method, and then buys the package. Tapping the pay button runs a background task that creates an
 * order from the checked package's rule id and the checked method's pay and money types. That
 * order is handed to the pay module, and this screen subscribes to the result. A successful
 * payment asks the shared balance manager to refresh; this screen hears balance changes through a
 * listener registered in onContentReady and removed in onDestroy.
 */
package com.Fendavel.UI.pay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.Fendavel.CustomClass.Item.RadioButton.BaseRadioButton;
import com.Fendavel.CustomClass.Item.RadioButton.ItemAppCoinSelectRadioButton;
import com.Fendavel.CustomClass.Item.RadioButton.payMethodRadio.AliPayRadioButton;
import com.Fendavel.CustomClass.Item.RadioButton.payMethodRadio.ItemPayMethodRadioButton;
import com.Fendavel.CustomClass.View.MyRadioGroup;
import com.Fendavel.Entity.OrderInfo;
import com.Fendavel.Entity.PaymentResult;
import com.Fendavel.UI.Base.BaseActivity;
import com.Fendavel.UI.R;
import com.Fendavel.rx.SubscriptionUtils;
import com.Fendavel.task.ErrorListener;
import com.Fendavel.task.ResultListener;
import com.Fendavel.task.TaskBuilder;
import com.Fendavel.task.Work;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.modules.pay.BalanceManager;
import com.Fendavel.util.ActivityStack;
import com.Fendavel.util.CommonUtils;

import rx.Subscriber;
import rx.Subscription;

/**
 * <strong>充值Activity</strong>
 * <p>
 */
public class Logined_appCoinRecharge extends BaseActivity {

	private TextView tvUser;
	private TextView tvBalance;
	private TextView tvPayAmount;
	private MyRadioGroup<ItemPayMethodRadioButton> payMethodGroup;
	private MyRadioGroup<ItemAppCoinSelectRadioButton> appCoinGroup;
	/**
	 * Holds the payment stream of the latest order. It is unsubscribed before a new payment starts
	 * and again in onDestroy, so only the newest payment reports back and nothing reports after
	 * the screen is destroyed.
	 */
	private Subscription paySubscription;

	public static void start(Context context) {
		// Started for a result with request code 1026, so the caller is told when this screen
		// closes.
		ActivityStack.startActivityForResultFromContext(context, Logined_appCoinRecharge.class, 1026);
	}

	/**
	 * Copies the checked package's string value into the amount-to-pay text each time the coin
	 * selection changes; if no button is checked, the text stays unchanged.
	 */
	private RadioGroup.OnCheckedChangeListener appCoinCheckedListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup arg0, int arg1) {
			BaseRadioButton<String> radioButton = appCoinGroup.getCheckedRadioButton();
			if (radioButton != null) {
				tvPayAmount.setText(radioButton.getValue());
			}
		}
	};

	private View.OnClickListener payClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {

			// Without a network, no order is created and no progress dialog is shown.
			if (!CommonUtils.isNetworkConnected(Logined_appCoinRecharge.this)) {
				showToastResource(R.string.error_no_network);
			} else {
				showProgress(R.string.other_please_wait);
				TaskBuilder.ofType(OrderInfo.class)
						.setWork(new Work<OrderInfo>() {
							// Runs inside the task's work and reads whichever package and method
							// are checked at that moment; setupContent gives both groups a checked
							// item.
							public OrderInfo createOrder() {
								ItemAppCoinSelectRadioButton coinView = appCoinGroup.getCheckedRadioButton();
								ItemPayMethodRadioButton methodView = payMethodGroup.getCheckedRadioButton();
								String defaultProductName = getString(R.string.astro_pay_recharge);
								return ModuleProvider.getPayModule().createOrder(
										coinView.getRuleId(),
										defaultProductName,
										methodView.getPayType(),
										methodView.getMoneyType()
								);
							}

							@Override
							public OrderInfo call() {
								return createOrder();
							}
						})
						.addSuccessListener(new ResultListener<OrderInfo>() {
							@Override
							public void onSuccess(OrderInfo order) {
								//关闭对话框
								Logined_appCoinRecharge.this.hideProgress();

								// Cancels any payment still subscribed from an earlier tap before
								// starting the new one.
								SubscriptionUtils.unsubscribeIfActive(paySubscription);
								paySubscription = ModuleProvider.getPayModule().pay(Logined_appCoinRecharge.this, order).subscribe(new Subscriber<PaymentResult>() {
									@Override
									public void onCompleted() {
									}

									@Override
									public void onError(Throwable throwable) {
										showToast(throwable.getMessage());
									}

									@Override
									public void onNext(PaymentResult paymentResult) {
										if (paymentResult.isSuccess()) {
											//支付成功
											BaseRadioButton<String> coinView = appCoinGroup.getCheckedRadioButton();
											// Reads the package that is checked when the result
											// arrives, which may differ from the one used to build
											// the order.
											int count = ((ItemAppCoinSelectRadioButton) coinView).getId();
											showToast(getString(R.string.astro_pay_recharge_success, count));
											ModuleProvider.getPayModule().getBalanceManager().refresh();
										} else {
											showToast(paymentResult.getMessage());
										}
									}
								});
							}
						})
						.addErrorListener(new ErrorListener() {
							@Override
							public void onError(Throwable e) {
								//关闭对话框
								Logined_appCoinRecharge.this.hideProgress();

								showToastResource(R.string.astro_pay_failed_status);
							}
						}).execute();
			}
		}
	};

	private BalanceManager.BalanceListener balanceListener = new BalanceManager.BalanceListener() {
		@Override
		public void onCoinChanged(int coin) {
			// The coin count is formatted into a string resource; for example, 120 coins fill that
			// resource's text with 120.
			String text = getString(R.string.astro_pay_soft_coin, coin);
			tvBalance.setText(text);
		}
	};

	@Override
	protected void setupContent(ViewGroup baseContentView) {
		View contentView = LayoutInflater.from(this).inflate(R.layout.astro_logined_app_coin_recharge, baseContentView);
		tvUser = (TextView) contentView.findViewById(R.id.tv_user);
		tvBalance = (TextView) contentView.findViewById(R.id.tv_account_balance);
		appCoinGroup = (MyRadioGroup<ItemAppCoinSelectRadioButton>) contentView.findViewById(R.id.rg_app_coin_container);
		appCoinGroup.setOnCheckedChangeListener(appCoinCheckedListener);
		tvPayAmount = (TextView) contentView.findViewById(R.id.tv_amount_of_pay);
		findViewById(R.id.btn_pay_confirm).setOnClickListener(payClickListener);
		payMethodGroup = (MyRadioGroup<ItemPayMethodRadioButton>) contentView.findViewById(R.id.rg_container);


		// Three packages are added and the first is checked by default, so a package is already
		// selected before the first tap on pay.
		BaseRadioButton<String> item = new ItemAppCoinSelectRadioButton(this,10, 40000);
		appCoinGroup.addView(item);
		item.setViewChecked(true);
		appCoinGroup.addView(new ItemAppCoinSelectRadioButton(this,50, 40001));
		appCoinGroup.addView(new ItemAppCoinSelectRadioButton(this,100, 40002));


		// Alipay is the only payment method offered, and it is checked so that createOrder finds a
		// method.
		payMethodGroup.addView(new AliPayRadioButton(this).setViewChecked(true));
	}

	@Override
	protected void onContentReady() {
		super.onContentReady();
		tvUser.setText(getString(
				R.string.astro_recharge_current_user,
                ModuleProvider.getAccountModule().getCurrentLogin().getUserName()
		));
        // Registered here and removed in onDestroy, so the shared balance manager keeps no
        // reference to this screen after it is gone.
        ModuleProvider.getPayModule().getBalanceManager().addListener(balanceListener);
	}

	@Override
	protected int getTitleRes() {
		return R.string.astro_pay_recharge_coin;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
        ModuleProvider.getPayModule().getBalanceManager().removeListener(balanceListener);
		// Drops any payment still pending so its callbacks do not touch the views of a destroyed
		// activity.
		SubscriptionUtils.unsubscribeIfActive(paySubscription);
	}

}
