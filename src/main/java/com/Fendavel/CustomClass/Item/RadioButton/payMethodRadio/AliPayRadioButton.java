/*
 * Payment row for the ALI_MOBILE channel, paid in PointType.CASH, with the icon_alipay icon and
 * the astro_pay_by_alipay label.
 */
package com.Fendavel.CustomClass.Item.RadioButton.payMethodRadio;

import android.content.Context;

import com.Fendavel.UI.R;
import com.Fendavel.constant.PayChannel;
import com.Fendavel.constant.PointType;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 支付宝支付
 */
public class AliPayRadioButton extends ItemPayMethodRadioButton {
	public AliPayRadioButton(Context context) {
		super(context, R.drawable.icon_alipay, R.string.astro_pay_by_alipay);
		// The view ID equals the getPayType value, so the checked ID read from a RadioGroup is
		// already the pay channel value.
		setId(PayChannel.ALI_MOBILE.getValue());
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public int getMoneyType() {
		return PointType.CASH.getValue();
	}

	@Override
	public int getPayType() {
		return PayChannel.ALI_MOBILE.getValue();
	}
}
