/*
 * Wraps one suggestion number so it is sent as an object under the questno alias.
 */
package com.Fendavel.modules.suggest;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.FieldAlias;

@Keep
class GetAnswerInfo {
    @FieldAlias(name = "questno")
    String mNo;//建议语No

    GetAnswerInfo(String no) {
        mNo = no;
    }
}
