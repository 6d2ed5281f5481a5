/*
 * Adds no fields to TITLE_EXP and only binds its title and explanation shape to
 * MonthTitleExpGetter through @DataGetter, marked @Cached; it differs from TitleExpForDay only in
 * the getter.
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.Cached;
import com.Fendavel.modules.data.annotation.DataGetter;
import com.Fendavel.modules.data.dataGetter.MonthTitleExpGetter;
import com.nd.sdp.imapp.fix.Hack;

@Cached
@DataGetter(value = MonthTitleExpGetter.class)
@Keep
public class TitleExpForMonth extends TITLE_EXP {

    public TitleExpForMonth() {
        // never runs; keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
