package com.Fendavel.modules.suggest;

import android.support.annotation.Keep;

import com.Fendavel.net.convert.annotation.FieldAlias;

@Keep
class SubmitSuggestResult {
    @FieldAlias(name = "msg")
    private String mMsg;
}
