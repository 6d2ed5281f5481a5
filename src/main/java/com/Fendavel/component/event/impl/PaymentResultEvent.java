/*
 * Handles the payment-result event by binding its map payload to a PaymentResult and passing it to
 * the pay module, but only for the payment whose id was set with setId.
 */
package com.Fendavel.component.event.impl;

import android.content.Context;
import android.support.annotation.Keep;

import com.Fendavel.Entity.PaymentResult;
import com.Fendavel.component.event.EventHandler;
import com.Fendavel.mapping.MapBinder;
import com.Fendavel.modules.ModuleProvider;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

@Keep
public class PaymentResultEvent implements EventHandler {

    private String mId;
    private static final String PAYMENT_EVENT_PAY_RESULT = "payment_event_pay_result";

    public PaymentResultEvent() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public String getEventName() {
        return PAYMENT_EVENT_PAY_RESULT;
    }

    @Override
    public void processEvent(Context context, MapScriptable data) {
        final PaymentResult result = MapBinder.fromMap(PaymentResult.class, data);
        // Results carrying any other id are dropped; setId must be called before the event
        // arrives, because mId is read here.
        if (result != null && mId.equals(result.getId())) {
            ModuleProvider.getPayModule().onPaymentResult(result);
        }
    }

    public PaymentResultEvent setId(String id) {
        this.mId = id;
        return this;
    }
}
