/*
 * Shows one consume record passed in the launching intent: its price, subject, custom info,
 * payment channel, time and id. start stores the record as a serializable extra under
 * item_consume_bean, and setupContent binds the text views. onContentReady then reads the record
 * back and fills the views, or closes the screen if the record is absent.
 */
package com.Fendavel.UI.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Fendavel.UI.Base.BaseActivity;
import com.Fendavel.UI.R;
import com.Fendavel.account.ConsumeRecord;
import com.Fendavel.constant.PayChannel;
import com.Fendavel.util.ActivityStack;

/**
 * <strong>业务详情Activity</strong>
 * <p>
 */
public class Logined_businessDetail extends BaseActivity {

	private TextView consumeAmountView;// 消费金额
	private TextView goodsNameView;// 商品名称
	private TextView goodsDetailView;// 商品详情
	private TextView payWayView;// 支付方式
	private TextView businessTimeView;// 业务时间
	private TextView businessIdView;// 业务Id

	public static void start(Activity context, ConsumeRecord bean) {
		Bundle extra = new Bundle();
		// This key must match the one read in onContentReady.
		extra.putSerializable("item_consume_bean", bean);
		// Request code 1029 lets the caller tell this screen's result apart from others.
		ActivityStack.startActivityForResultWithExtras(context, Logined_businessDetail.class, 1029, extra);
	}

	/**
	 * Expects a non-null record; the price goes through a unit format string, and the other fields
	 * are set as given.
	 */
	private void showDetail(ConsumeRecord bean) {
		// 金额
		consumeAmountView.setText(getString(R.string.astro_pay_cash_unit, bean.getConsumePrice()));
		// 商品名称
		goodsNameView.setText(bean.getSubject());
		// 商品详情
		goodsDetailView.setText(bean.getCustomInfo());
		// 支付方式
		int payType = bean.getPayType();
        // Only the Alipay and score channels are mapped; any other pay type leaves the payment
        // text as it was.
        if(payType == PayChannel.ALI_MOBILE.getValue()){//通过类别来判断，如果是支付宝的话
            payWayView.setText(R.string.astro_pay_alipay);
        }else if(payType == PayChannel.SCORE.getValue()){
            payWayView.setText(R.string.astro_pay_coin);
        }
        businessTimeView.setText(bean.getBusinessTime());
        businessIdView.setText(bean.getBusinessId());
	}

	@Override
	protected void setupContent(ViewGroup baseContentView) {
		View contentView = LayoutInflater.from(this).inflate(R.layout.astro_logined_business_detail, baseContentView);
		// 消费金额
		consumeAmountView = (TextView) contentView.findViewById(R.id.tv_consume_amount);
		// 商品名称
		goodsNameView = (TextView) contentView.findViewById(R.id.tv_goods_name);
		// 商品详情
		goodsDetailView = (TextView) contentView.findViewById(R.id.tv_goods_detail);
		// 支付方式
		payWayView = (TextView) contentView.findViewById(R.id.tv_pay_way);
		// 业务时间
        businessTimeView = (TextView) contentView.findViewById(R.id.tv_business_time);
		// 业务Id
        businessIdView = (TextView) contentView.findViewById(R.id.tv_business_id);
	}

	@Override
	protected void onContentReady() {
		super.onContentReady();
		Intent intent = getIntent();
		// A missing intent or record ends the screen at once instead of showing empty fields.
		if (intent != null && intent.getSerializableExtra("item_consume_bean") != null) {
			ConsumeRecord bean = (ConsumeRecord) intent.getSerializableExtra("item_consume_bean");
			showDetail(bean);
		} else {
			finish();
		}
	}

	@Override
	protected int getTitleRes() {
		return R.string.astro_pay_business_detail;
	}
}
