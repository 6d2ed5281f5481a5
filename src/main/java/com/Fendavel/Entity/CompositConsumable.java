/*
 * Wraps another Consumable and forwards payment detail and consumed state to it. The wrapper's own
 * inherited fields are not used by these three methods.
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.Cached;

@Cached
@Keep
public abstract class CompositConsumable<T extends Consumable> extends Consumable {

    /**
     * Must be set before any override below is called, or the call throws a NullPointerException.
     */
    public T consumableData;

    @Override
    public PaymentDetail getPaymentDetail() {
        return consumableData.getPaymentDetail();
    }

    @Override
    public boolean isConsumed() {
        return consumableData.isConsumed();
    }


    @Override
    public void setConsumed() {
        consumableData.setConsumed();
    }
}
