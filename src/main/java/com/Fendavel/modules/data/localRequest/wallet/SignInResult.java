/*
 * Sign-in response that detects a repeated sign-in by its result code.
 */
package com.Fendavel.modules.data.localRequest.wallet;

import com.Fendavel.modules.data.localRequest.BaseResult;
import com.nd.sdp.imapp.fix.Hack;

public class SignInResult extends BaseResult {
    private static final int REPEAT_CODE = 410;

    public SignInResult() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean isAlreadySigned() {
        // mCode is inherited from BaseResult; only 410 counts as already signed.
        return mCode == REPEAT_CODE;
    }
}
