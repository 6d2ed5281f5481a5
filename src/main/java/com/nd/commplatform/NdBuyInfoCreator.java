/*
 * Rebuilds an NdBuyInfo from a parcel through its setters, and makes typed arrays of it for
 * Android's Parcelable framework.
 */
package com.nd.commplatform;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * NdBuyInfo.CREATOR: reads the fields back in the order writeToParcel wrote them.
 */
class NdBuyInfoCreator implements Parcelable.Creator<NdBuyInfo> {

	@Override
	public NdBuyInfo createFromParcel(Parcel parcel) {
		NdBuyInfo info = new NdBuyInfo();
		// Each read takes the next value, so the order and types here must match the writing side,
		// or every later field gets shifted data.
		info.setOrderSerial(parcel.readString());
		info.setProductName(parcel.readString());
		info.setProductDescription(parcel.readString());
		info.setPrice(parcel.readFloat());
		info.setDiscount(parcel.readFloat());
		info.setCount(parcel.readInt());
		info.setExtraData(parcel.readString());
		return info;
	}

	@Override
	public NdBuyInfo[] newArray(int size) {
		return new NdBuyInfo[size];
	}
}
