package com.Fendavel.modules.data.localRequest.getName;

import android.support.annotation.Keep;

import com.Fendavel.Entity.NameRelative;
import com.Fendavel.modules.data.annotation.DataGetter;
import com.Fendavel.modules.data.dataGetter.NameYearGetter;
import com.Fendavel.tools.json.annotation.Cached;
import com.nd.sdp.imapp.fix.Hack;

/**
 * Luck of a name in one year: the heavenly-stem part and the earthly-branch part. A bare error
 * code answer (-2 surname, -4 given name) is kept as the source and read by getErrorCode.
 */
@Cached
@Keep
@DataGetter(value = NameYearGetter.class)
public class NameYearResult extends NameRelative {
    public String yeartg;   // 天干流年

    public String yeardz;   // 地支流年

    public NameYearResult() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
