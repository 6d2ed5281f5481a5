/*
 * Holds the details of one purchase (order serial, product id, name, description, price, discount,
 * count and extra data) as a mutable object that can be passed between Android components in a
 * Parcel. Fields are filled through the named setters or through the short-named overloads, which
 * write the same fields. writeToParcel flattens the object in a fixed field order, and CREATOR is
 * the hook Android uses to rebuild it.
 */
package com.nd.commplatform;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 购买内容
 * 
 * @category 支付中的内容信息
 */
public class NdBuyInfo implements Parcelable {

	// 购买的产品信息
	private String orderSerial;
	private String productName;
	private String productDescription;
	private float price = 0;
	private float discount = 0;// 折扣
	private int count = 0;// 购买数量
	private String extraData;
	private String productId;

	/**
	 * 获得订单序列号
	 */

	public final String getOrderSerial() {
		return orderSerial;
	}

	/**
	 * 设置产品价格
	 */
	public final void setPrice(float price) {
		this.price = price;
	}

	/**
	 * 设置购买获得的物品数量
	 */
	public final void setCount(int count) {
		this.count = count;
	}

	/**
	 * 设置订单序列号
	 */
	public final void setOrderSerial(String orderSerial) {
		this.orderSerial = orderSerial;
	}

	/**
	 * 获得产品名字
	 */
	public final String getProductName() {
		return productName;
	}

	/**
	 * 设置购买获得的物品打折关系
	 * 
	 * @param discount 折扣数
	 */
	public final void setDiscount(float discount) {
		this.discount = discount;
	}

	/**
	 * 设置产品名字
	 */
	public final void setProductName(String productName) {
		this.productName = productName;
	}

	/**
	 * 获得产品描述
	 * 
	 */
	public final String getProductDescription() {
		return productDescription;
	}

	/**
	 * 设置产品描述
	 */
	public final void setProductDescription(String productDescription) {
		this.productDescription = productDescription;
	}

	/**
	 * 获得产品价格
	 */
	public final float getPrice() {
		return price;
	}

	/**
	 * 设置额外数据
	 */
	public final void setExtraData(String extraData) {
		this.extraData = extraData;
	}

	@Override
	public int describeContents() {
		// Returns 0 because the object writes no file descriptors into the Parcel.
		return 0;
	}

	/**
	 * 获得产品折扣
	 */
	public final float getDiscount() {
		return discount;
	}

	/**
	 * 获得购买获得的物品数量
	 */
	public final int getCount() {
		return count;
	}

	/**
	 * 获得额外数据
	 */
	public final String getExtraData() {
		return extraData;
	}

	/**
	 * 91 平台示例所调用的名字：订单序列号、产品编号、产品名字、价格、折扣、数量、产品描述
	 */
	public final void a(String orderSerial) {
		this.orderSerial = orderSerial;
	}

	/**
	 * b(String) is the only method in the class that sets productId, and the class has no getter
	 * for it.
	 */
	public final void b(String productId) {
		this.productId = productId;
	}

	public final void c(String productName) {
		this.productName = productName;
	}

	/**
	 * These overloads are told apart only by parameter type: a(String) sets orderSerial, a(float)
	 * sets price and a(int) sets count, while b(float) sets discount.
	 */
	public final void a(float price) {
		this.price = price;
	}

	public final void b(float discount) {
		this.discount = discount;
	}

	public final void a(int count) {
		this.count = count;
	}

	public final void d(String productDescription) {
		this.productDescription = productDescription;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// Writes three strings, two floats, an int and then a string, in this order; a Parcel is
		// read back sequentially, so the reading side must use the same order.
		parcel.writeString(orderSerial);
		parcel.writeString(productName);
		parcel.writeString(productDescription);
		parcel.writeFloat(price);
		parcel.writeFloat(discount);
		parcel.writeInt(count);
		parcel.writeString(extraData);
	}

	/**
	 * Android finds this public static field by name when it recreates instances from a Parcel.
	 */
	public static final Parcelable.Creator CREATOR = new NdBuyInfoCreator();
}
