/*
 * Payment module contract bound to PayModuleImpl: orders, payment details, balance, consume
 * records, sign-in and a stream of payment results. As an AccountChangeListener it also hears
 * account switches.
 */
package com.Fendavel.modules.pay;

import android.app.Activity;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.Fendavel.Entity.AccountBalance;
import com.Fendavel.Entity.OrderInfo;
import com.Fendavel.Entity.PaymentDetail;
import com.Fendavel.Entity.PaymentResult;
import com.Fendavel.account.ConsumeRecord;
import com.Fendavel.modules.AccountChangeListener;
import com.Fendavel.modules.ModuleBinding;
import com.Fendavel.modules.data.localRequest.wallet.SignInResult;
import com.ralrazo.CommData.DateInfo;

import java.util.List;

import rx.Observable;

@ModuleBinding(implementation = PayModuleImpl.class)
@Keep
public interface PayModule extends AccountChangeListener {
    OrderInfo createOrder(int version, String customInfo, int reason, int amount);

    PaymentDetail getPaymentDetail(int reason, String customInfo);

    AccountBalance getAccountBalance();

    BalanceManager getBalanceManager();

    List<ConsumeRecord> getConsumeRecord(int version, @NonNull DateInfo date);

    void onPaymentResult(PaymentResult result);

    /**
     * The returned observable emits results that reach the module through onPaymentResult, not a
     * value from this call itself.
     */
    Observable<PaymentResult> pay(Activity activity, @NonNull OrderInfo orderInfo);

    SignInResult signIn();

}
