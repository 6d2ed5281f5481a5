package com.Fendavel.pay;

import com.Fendavel.Entity.PaymentDetail;
import com.Fendavel.modules.ModuleProvider;

/**
 * Asks the live pay module whether a product was bought for a person.
 */
public class PayService {

	/** 1 when the product (a rule id) was bought for payKey, 0 when not, -1 when unknown. */
	public int queryPayStatus(String productId, String payKey) {
		try {
			PaymentDetail detail = ModuleProvider.getPayModule()
					.getPaymentDetail(Integer.parseInt(productId), payKey);
			return detail.isSuccess() ? 1 : 0;
		} catch (Exception e) {
			return -1;
		}
	}
}
