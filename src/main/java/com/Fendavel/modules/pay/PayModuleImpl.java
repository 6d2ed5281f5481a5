/*
 * Implements the payment module with HTTP posts and a platform event. Each wallet call builds a
 * request object, posts it through the HTTP module and parses the reply into the entity class;
 * createOrder and getPaymentDetail first require a logged-in account. pay fires a payment event
 * and returns a subject that onPaymentResult feeds, and onAccountChanged refreshes the lazily
 * created BalanceManager.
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
import com.Fendavel.component.ComponentConfig;
import com.Fendavel.modules.data.DataToastTip;
import com.Fendavel.modules.data.dataGetter.ConsumeRecordGetter;
import com.Fendavel.modules.data.localRequest.wallet.CheckPayRequest;
import com.Fendavel.modules.data.localRequest.wallet.SignInRequest;
import com.Fendavel.modules.data.localRequest.wallet.SignInResult;
import com.Fendavel.modules.data.localRequest.wallet.WalletBalanceRequest;
import com.Fendavel.modules.data.localRequest.wallet.WalletOrderRequest;
import com.Fendavel.core.json.JsonUtils;
import com.Fendavel.persistent.ModuleProvider;
import com.Fendavel.persistent.http.HttpModule;
import com.ralrazo.CommData.DateInfo;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

@Keep
class PayModuleImpl implements PayModule {

    /**
     * The HTTP module comes from the persistent ModuleProvider, while the account module comes
     * from com.Fendavel.modules.ModuleProvider, hence the fully qualified calls below.
     */
    private final HttpModule mHttpModule;
    /**
     * Shared by every pay call; a PublishSubject replays nothing, so a subscriber sees only
     * results passed to onPaymentResult after it subscribed.
     */
    private final PublishSubject<PaymentResult> mPaymentSubject;
    private BalanceManager mBalanceManager;

    public PayModuleImpl() {
        mHttpModule = ModuleProvider.getHttpModule();
        mPaymentSubject = PublishSubject.create();
    }

    @Override
    public OrderInfo createOrder(int version, String customInfo, int reason, int amount) {
        if (!com.Fendavel.modules.ModuleProvider.getAccountModule().isLogined()) {
            // Without a login this aborts with DataToastTip and no order request is sent.
            throw new DataToastTip();
        }

        WalletOrderRequest orderRequest = new WalletOrderRequest(version, customInfo, reason, amount);
        return mHttpModule.post(orderRequest, OrderInfo.class);
    }

    @Override
    public AccountBalance getAccountBalance() {
        WalletBalanceRequest balanceRequest = new WalletBalanceRequest();
        return mHttpModule.post(balanceRequest, AccountBalance.class);
    }

    @Override
    public BalanceManager getBalanceManager() {
        // Created on first request and then reused, so all callers share one listener list.
        if (mBalanceManager == null) {
            mBalanceManager = new BalanceManager();
        }
        return mBalanceManager;
    }

    @Override
    public List<ConsumeRecord> getConsumeRecord(int version, @NonNull DateInfo date) {
        return new ConsumeRecordGetter(version, date).get();
    }

    @Override
    public PaymentDetail getPaymentDetail(int reason, String customInfo) {
        if (!com.Fendavel.modules.ModuleProvider.getAccountModule().isLogined()) {
            throw new DataToastTip();
        }

        CheckPayRequest checkPayRequest = new CheckPayRequest(reason, customInfo);
        PaymentDetail paymentDetail = mHttpModule.post(checkPayRequest, PaymentDetail.class);
        // The reply is filled in with the reason as rule id and with the caller's custom info.
        paymentDetail.setRuleId(reason);
        paymentDetail.setCustomInfo(customInfo);
        return paymentDetail;
    }

    @Override
    public void onAccountChanged(String accountId) {
        // If no BalanceManager was ever requested there is nothing to refresh; otherwise its
        // listeners get the new account's balance.
        if (mBalanceManager != null) {
            mBalanceManager.refresh();
        }
    }

    @Override
    public void onPaymentResult(PaymentResult result) {
        mPaymentSubject.onNext(result);
    }

    @Override
    public Observable<PaymentResult> pay(Activity activity, @NonNull OrderInfo orderInfo) {
        MapScriptable<String, String> param = new MapScriptable<>();
        param.put("source_component_id", ComponentConfig.getComponentId());
        // Only the order's pay parameters are sent, serialized to JSON, together with this
        // component's id.
        String payParams = JsonUtils.toJson(orderInfo.getPayParam());
        param.put("pay_params", payParams);
        AppFactory.instance().triggerEvent(activity, "payment_event_consume_pay_order", param);
        // The event's outcome is not awaited here; the returned stream emits once onPaymentResult
        // is called.
        return mPaymentSubject.asObservable();
    }

    @Override
    public SignInResult signIn() {
        SignInRequest signInRequest = new SignInRequest();
        return mHttpModule.post(signInRequest, SignInResult.class);
    }

}
