/*
 * Maps a payment price response through @FieldAlias keys: a current and an original price, a rule
 * id, a subject and custom info. Getters return the stored values as they are. Rule id and custom
 * info also have setters, so a caller can change them after parsing.
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.modules.data.localRequest.BaseResult;
import com.nd.sdp.imapp.fix.Hack;

@Keep
public class PaymentDetail extends BaseResult
{
    /**
     * Both prices stay strings, so a caller must parse them before doing arithmetic.
     */
    @FieldAlias(name = "price")
    private String mPrice;
    
    @FieldAlias(name = "sourprice")
    private String mOriPrice;
    
    @FieldAlias(name = "ruleId")
    private int mRuleId;
    
    /**
     * The subject is read from the "rulename" key.
     */
    @FieldAlias(name = "rulename")
    private String mSubject;
    
    @FieldAlias(name = "customInfo")
    private String mCustomInfo;

    public PaymentDetail()
    {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    
    public String getPrice()
    {
        return mPrice;
    }
    
    public String getOriPrice()
    {
        return mOriPrice;
    }
    
    public int getRuleId()
    {
        return mRuleId;
    }
    
    public String getSubject()
    {
        return mSubject;
    }
    
    public String getCustomInfo()
    {
        return mCustomInfo;
    }
    
    /**
     * Overwrites the parsed rule id. Nothing checks the value.
     */
    public void setRuleId(int ruleId)
    {
        mRuleId = ruleId;
    }
    
    public void setCustomInfo(String customInfo)
    {
        mCustomInfo = customInfo;
    }
}
