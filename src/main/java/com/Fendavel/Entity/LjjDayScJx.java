/*
 * Hour ratings for a day, fetched through LjjHourGetter, with an error text and a next-hour field.
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.Cached;
import com.Fendavel.tools.json.annotation.JsonRoot;
import com.Fendavel.modules.data.annotation.DataGetter;
import com.Fendavel.modules.data.dataGetter.LjjHourGetter;

import java.io.Serializable;
import java.util.Vector;

@Keep
@Cached
@DataGetter(value = LjjHourGetter.class)
@JsonRoot(value = "mError")
public class LjjDayScJx implements Serializable {

    /**
     * One string per hour slot, null if the reply leaves it out.
     */
    public Vector<String> arrHourJx;

    public String nextZhiShi;

    /**
     * Null unless the reply includes an error, readable through getError.
     */
    private String mError = null;

    public String getError() {
        return mError;
    }
}
