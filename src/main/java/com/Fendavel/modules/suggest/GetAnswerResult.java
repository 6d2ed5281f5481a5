/*
 * Holds the answers from a getanswer response.
 */
package com.Fendavel.modules.suggest;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.FieldAlias;

import java.util.ArrayList;
import java.util.List;

@Keep
class GetAnswerResult {
    @FieldAlias(name = "vecanswer")
    private List<SendSuggestInfo> mResult;

    public List<SendSuggestInfo> getResult() {
        // Returns a new empty list when none was parsed, so callers can iterate without a null
        // check.
        return mResult == null ? new ArrayList<SendSuggestInfo>() : mResult;
    }
}
