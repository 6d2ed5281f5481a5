/*
 * Confirms and pays for one product described by a PaymentDetail, by score or by Alipay. start
 * checks login and a non-null detail and passes the detail as JSON. initData2 parses it back, and
 * onContentReady fills the user, balance, price and product texts from it. Tapping a pay button
 * maps it to a pay channel and money type. pay2 then checks the network, the score balance and the
 * in-progress flag, creates an order in a background task, and subscribes to the pay module's
 * result. A successful payment returns RESULT_OK to the caller, refreshes the balance and closes
 * the screen.
 */
package com.Fendavel.UI.pay;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.Entity.OrderInfo;
import com.Fendavel.Entity.PaymentDetail;
import com.Fendavel.Entity.PaymentResult;
import com.Fendavel.UI.Base.BaseActivity;
import com.Fendavel.UI.R;
import com.Fendavel.UI.pay.product.ProductRegistry;
import com.Fendavel.UI.pay.order.PayInfo;
import com.Fendavel.constant.PayChannel;
import com.Fendavel.constant.PointType;
import com.Fendavel.core.json.JsonUtils;
import com.Fendavel.rx.SubscriptionUtils;
import com.Fendavel.task.ErrorListener;
import com.Fendavel.task.ResultListener;
import com.Fendavel.task.TaskBuilder;
import com.Fendavel.task.Work;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.util.ActivityStack;
import com.Fendavel.util.CommonUtils;
import com.Fendavel.util.StringUtils2;

import rx.Subscriber;
import rx.Subscription;

/**
 * <strong>消费Activity</strong>
 * <br/>
 *
 *
 */
public class PayMain extends BaseActivity {
	private TextView balanceView = null;// 用户余额
	private TextView originalPriceView = null;// 原价
	private TextView nowPriceView = null;// 现价
	private TextView consumeTipsView = null;// 消费文字

	private TextView consumeTitleView = null;// 消费标题

	// 允许处理一笔交易，防疯狂点击
	private volatile boolean dealInProgress = false;
	/**
	 * Parsed in initData2 and read by fillView and pay2.
	 */
	private PaymentDetail paymentDetail;
	private Subscription paySubscription;
    private String displayText;

	private TextView userView;//display 当前用户。

	public static void start(Activity activity, PaymentDetail detail, String displayText) {
        if(ModuleProvider.getAccountModule().isLogined()){
			if (detail == null) {
				CommonUtils.showToastById(activity, R.string.astro_pay_invalid_info);
			}else{
				Bundle extra = new Bundle();
				// The detail travels as a JSON string under DETAIL and is parsed back in
				// initData2, so both sides must keep the same key and class shape.
				extra.putString("DETAIL", JsonUtils.toJson(detail));
				extra.putString("DISPLAY", displayText);
				// Request code 1005; on success the caller receives RESULT_OK with the original
				// intent.
				ActivityStack.startActivityForResultWithExtras(activity, PayMain.class, 1005, extra);
			}
		}else{
			// A logged-out user gets only a toast; nothing is started.
			CommonUtils.showToastById(activity, R.string.error_not_login_1110);
		}

	}

	@Override
	protected void initData2() {
		super.initData2();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			paymentDetail = JsonUtils.fromJson(PaymentDetail.class, bundle.getString("DETAIL"));
            displayText = bundle.getString("DISPLAY");
		}else {
			// Without extras, the screen closes before it can show anything.
			showToastResource(R.string.astro_pay_invalid_info);
			finish();
		}
	}

	@Override
	protected void onContentReady() {
		super.onContentReady();
		// 将PaymentDetail，中的数据显示出来。
        fillView(paymentDetail);
	}

	@Override
	protected void setupContent(ViewGroup baseContentView) {
		View contentView = LayoutInflater.from(this).inflate(R.layout.astro_activity_consume, baseContentView);
		balanceView = (TextView) contentView.findViewById(R.id.tv_balance);
		originalPriceView = (TextView) contentView.findViewById(R.id.tv_original_price);
		// Strikes through the original price so it reads as the old price next to the current one.
		originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 设置中间横线
		nowPriceView = (TextView) contentView.findViewById(R.id.tv_now_price);
		consumeTipsView = (TextView) contentView.findViewById(R.id.tv_consume_tips);

        consumeTitleView = (TextView) contentView.findViewById(R.id.tv_consume_title);
		userView = (TextView) contentView.findViewById(R.id.tv_user);


		// 积分支付事件
		contentView.findViewById(R.id.tv_pay_coin).setOnClickListener(clickListener);
		// 支付宝支付事件
		contentView.findViewById(R.id.tv_pay_alipay).setOnClickListener(clickListener);
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int payType;
			int moneyType;// 货币类型
			// 支付类型
			if (v.getId() == R.id.tv_pay_alipay) {
                payType = PayChannel.ALI_MOBILE.getValue();
				moneyType = PointType.CASH.getValue();
			} else {
                payType = PayChannel.SCORE.getValue();
				moneyType = PointType.SCORE.getValue();
			}
			pay2(payType, moneyType);
		}
	};

	private void pay2(final int payType, final int moneyType) {
		if (!CommonUtils.isNetworkConnected(this)) {
			showToastResource(R.string.error_no_network);
            return;
		}
        //积分不足，无法支付
        if(payType == PayChannel.SCORE.getValue()){
            // Score payments are checked against the account config's coin count before any order
            // is made; for example, 30 coins against a price of "50" stop here with the not-enough
            // toast.
            int remainCoin = ModuleProvider.getConfigModule().getAccountConfig().getCoin();
            if(remainCoin < StringUtils2.parseIntSafe(paymentDetail.getPrice())){
                showToastResource(R.string.astro_pay_not_enough);
                return;
            }
            // Also rejects a zero or negative balance even when the parsed price is not above it;
            // for example, 0 coins and a price of "0" are refused.
            if(remainCoin <= 0){
                showToastResource(R.string.astro_pay_not_enough);
                return;
            }
        }
        // A tap while a deal is running is refused. The flag is cleared only by the order error
        // listener or by the payment's onNext, onError or onCompleted.
        if (dealInProgress) {
            showToastResource(R.string.astro_pay_last_deal_wait);
            return;
        }

		// Set before the task runs, so a second tap during order creation is already refused.
		dealInProgress = true;
        new TaskBuilder<OrderInfo>()
				.setWork(new Work<OrderInfo>() {
                    public OrderInfo createOrder() {
                        return ModuleProvider.getPayModule().createOrder(
                                paymentDetail.getRuleId(),
                                paymentDetail.getCustomInfo(),
                                payType,
                                moneyType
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
                        // Cancels the stream of any earlier payment before subscribing to this
                        // one.
                        SubscriptionUtils.unsubscribeIfActive(paySubscription);
                        paySubscription = ModuleProvider.getPayModule().pay(PayMain.this, order).subscribe(new Subscriber<PaymentResult>() {
                            @Override
                            public void onCompleted() {
                                dealInProgress = false;
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                dealInProgress = false;
                            }

                            @Override
                            public void onNext(PaymentResult paymentResult) {
                                dealInProgress = false;
                                if (paymentResult.isSuccess()) {
                                    // The result is set before finish so that the caller, opened
                                    // with request code 1005, sees RESULT_OK.
                                    PayMain.this.setResult(RESULT_OK, getIntent());
                                    ModuleProvider.getPayModule().getBalanceManager().refresh();
                                    PayMain.this.finish();
                                    showToastResource(R.string.astro_pay_success);
                                } else {
                                    // A failed payment keeps the screen open with the flag
                                    // cleared, so the user can try again.
                                    showToast(paymentResult.getMessage());
                                }
                            }
                        });
                    }
                })
                .addErrorListener(new ErrorListener() {
                    @Override
                    public void onError(Throwable e) {// 异常错误
                        dealInProgress = false;
                        // Shows the exception's own message for an order failure.
                        showToast(e.getMessage());
                    }
                }).execute();
	}

	/**
	 * Fills the texts from the detail it is passed, while the product lookup uses the
	 * paymentDetail field; onContentReady passes that same field.
	 */
	private boolean fillView(PaymentDetail paymentDetail) {

		userView.setText(getString(
                R.string.astro_recharge_current_user,
                ModuleProvider.getAccountModule().getCurrentLogin().getUserName()
        ));

        // The balance shown is the account config's coin count, the same value that pay2 checks.
        String balance = getString(R.string.pay_totalmoney, ModuleProvider.getConfigModule().getAccountConfig().getCoin());
        balanceView.setText(balance);// 显示积分余额
        originalPriceView.setText(getString(R.string.pay_oriprice, paymentDetail.getOriPrice()));//原价
		nowPriceView.setText(getString(R.string.pay_cuprice, paymentDetail.getPrice()));// 现价
		// 查找，并覆盖
		PayInfo cr = ProductRegistry.getInstance()
				.getProduct(this.paymentDetail.getRuleId());
		// A rule id registered in ProductRegistry overrides the tips, the screen title and the
		// consume title; otherwise those texts are left as they were.
		if (cr != null) {
			consumeTipsView.setText(cr.formatValue(displayText));
            titleView.setText(cr.getTitleRes());
            consumeTitleView.setText(cr.getBuyRes());
        }
		return true;
	}

	@Override
	protected int getContentPaddingTop() {
		return CommonUtils.getDimensionOffset(this, R.dimen.astro_activity_top_margin);
	}

	@Override
	protected int getTitleRes() {
		return R.string.astro_pay;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops a pending payment so its callbacks cannot act on a destroyed screen.
		SubscriptionUtils.unsubscribeIfActive(paySubscription);
	}
}
