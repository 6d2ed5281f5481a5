/*
 * Receives a payment outcome through @MappedKey keys and exposes it through read-only getters.
 * There are no setters, so the fields change only through the mapping. The code is stored but has
 * no getter here.
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.mapping.annotation.MappedKey;
import com.nd.sdp.imapp.fix.Hack;

@Keep
public class PaymentResult
{
    @MappedKey(key = "code")
    private String mCode;
    
    /**
     * The message comes from the "name" key, not a "message" key.
     */
    @MappedKey(key = "name")
    private String mMessage;
    
    @MappedKey(key = "result")
    private boolean mResult;
    
    @MappedKey(key = "source_component_id")
    private String mId;

    public PaymentResult()
    {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    
    public String getId()
    {
        return mId;
    }
    
    /**
     * Reports only the "result" flag and ignores the code.
     */
    public boolean isSuccess()
    {
        return mResult;
    }
    
    public String getMessage()
    {
        return mMessage;
    }
}
