/*
 * Adds no fields to TITLE_EXP and only binds its title and explanation shape to DayTitleExpGetter
 * through @DataGetter, marked @Cached.
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.Cached;
import com.Fendavel.modules.data.annotation.DataGetter;
import com.Fendavel.modules.data.dataGetter.DayTitleExpGetter;
import com.nd.sdp.imapp.fix.Hack;

@Cached
@DataGetter(value = DayTitleExpGetter.class)
@Keep
public class TitleExpForDay extends TITLE_EXP {
    public TitleExpForDay() {
        // never runs; keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
