/*
 * Holds the seller ID, partner ID and Alipay public key as string constants.
 */
package com.alipay.android.app.lib;

public final class Keys {
	// 卖家ID
	public static final String DEFAULT_SELLER = "YOUR_SELLER_ID";

	// 合作者身份ID
	public static final String DEFAULT_PARTNER = "YOUR_PARTNER_ID";

	// 支付宝公钥
	public static final String PUBLIC = "YOUR_ALIPAY_PUBLIC_KEY";

}
