/*
 * Maps an order response, through @FieldAlias key names, to an order id and a nested parameter
 * object. getPayParam converts them into a PayParam. It copies message, exemption, channel, pay
 * type and status code out of OrderParam and turns a zero code into success. It also sets the
 * remaining string fields to empty strings. OrderParam is private, so callers reach its data only
 * through getPayParam.
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.modules.data.localRequest.BaseResult;
import com.nd.sdp.imapp.fix.Hack;

@Keep
public class OrderInfo extends BaseResult
{
    @FieldAlias(name = "orderid")
    private String mOrderId;
    
    @FieldAlias(name = "param")
    private OrderParam mParam;

    public OrderInfo()
    {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getOrderId()
    {
        return mOrderId;
    }
    
    /**
     * Builds a new PayParam on each call. mParam must have been filled from the "param" key, or
     * the first access throws NullPointerException.
     */
    public PayParam getPayParam()
    {
        PayParam param = new PayParam();
        // Only code 0 counts as success; code 1 or -1 gives false.
        param.success = mParam.mCode == 0;
        param.message = mParam.mMessage;
        param.orderId = mOrderId;
        param.exempt = mParam.mIsExempt;
        param.paymentChannel = mParam.mPaymentChannel;
        param.payType = mParam.mPayType;
        param.statusCode = mParam.mStatusCode;
        // The order response has no source for these three fields, so they are set to empty
        // strings rather than left null.
        param.orderNo = "";
        param.publicKey = "";
        param.walletSign = "";
        return param;
    }
    
    /**
     * Receives the fields of the "param" object. It is readable only inside OrderInfo.
     */
    @Keep
    private static class OrderParam
    {
        @FieldAlias(name = "code")
        private int mCode;
        
        @FieldAlias(name = "message")
        private String mMessage;
        
        @FieldAlias(name = "quick_pay")
        private int mQuickPay;
        
        @FieldAlias(name = "payment_channel")
        private String mPaymentChannel;
        
        @FieldAlias(name = "exempt")
        private boolean mIsExempt;
        
        @FieldAlias(name = "to_open")
        private boolean isToOpen;
        
        @FieldAlias(name = "pay_type")
        private String mPayType;
        
        @FieldAlias(name = "status_code")
        private int mStatusCode;

        private OrderParam()
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
    
    public static class PayParam
    {
        @FieldAlias(name = "success")
        private boolean success;
        
        @FieldAlias(name = "msg")
        private String message;
        
        @FieldAlias(name = "order_no")
        private String orderNo;
        
        @FieldAlias(name = "order_id")
        private String orderId;
        
        @FieldAlias(name = "public_key")
        private String publicKey;
        
        @FieldAlias(name = "wallet_sign")
        private String walletSign;
        
        @FieldAlias(name = "exempt")
        private boolean exempt;
        
        @FieldAlias(name = "payment_channel")
        private String paymentChannel;
        
        @FieldAlias(name = "pay_type")
        private String payType;
        
        @FieldAlias(name = "status_code")
        private int statusCode;

        public PayParam()
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
