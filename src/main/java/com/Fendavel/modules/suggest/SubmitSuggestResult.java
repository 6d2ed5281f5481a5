/*
 * Holds the msg text returned when a suggestion is submitted.
 */
package com.Fendavel.modules.suggest;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.FieldAlias;

@Keep
class SubmitSuggestResult {
    @FieldAlias(name = "msg")
    private String mMsg;
}
