/*
 * A serializable pair of a title and its explanation text in public fields. TitleExpForDay and
 * TitleExpForMonth extend it to bind this same shape to their own getters.
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.Cached;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

@Cached
@Keep
public class TITLE_EXP implements Serializable {
    public String sTitle;
    public String sExplain;

    public TITLE_EXP() {
        // never runs; keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
