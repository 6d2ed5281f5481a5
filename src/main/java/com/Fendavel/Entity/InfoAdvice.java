/*
 * Advice entry fetched through InfoAdviceGetter. It has a title and a view count held as text.
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.Cached;
import com.Fendavel.modules.data.annotation.DataGetter;
import com.Fendavel.modules.data.dataGetter.InfoAdviceGetter;

import java.io.Serializable;

@Keep
@Cached
@DataGetter(value = InfoAdviceGetter.class)
public class InfoAdvice implements Serializable {
    /**
     * Stored as a String, not a number.
     */
    public String see_num;
    public String title;
}
