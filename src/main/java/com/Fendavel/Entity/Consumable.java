/*
 * Base class for paid content. It has a one-way consumed flag and a payment detail.
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.Cached;
import com.Fendavel.tools.json.annotation.LocalOnly;

import java.io.Serializable;

@Keep
@Cached
public abstract class Consumable implements Serializable {

    private boolean mIsConsumed;

    @LocalOnly
    private PaymentDetail mPaymentDetail;

    public PaymentDetail getPaymentDetail() {
        return mPaymentDetail;
    }

    public boolean isConsumed() {
        return mIsConsumed;
    }

    /**
     * No method clears the flag, so once true it stays true for this object.
     */
    public void setConsumed() {
        mIsConsumed = true;
    }

    public void setPaymentDetail(PaymentDetail detail) {
        mPaymentDetail = detail;
    }
}
