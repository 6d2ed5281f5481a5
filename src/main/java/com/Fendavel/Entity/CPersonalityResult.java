package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.Cached;
import com.Fendavel.modules.data.annotation.DataGetter;
import com.Fendavel.modules.data.dataGetter.PersonalityGetter;

import java.io.Serializable;

/**
 * Personality result fetched through PersonalityGetter. The two nested results are created on
 * construction and the strings start empty, so none of the four fields is null at first.
 */
@Keep
@Cached
@DataGetter(value = PersonalityGetter.class)
public class CPersonalityResult implements Serializable {

    /**
     * 性格结果：突出的优点和缺点
     */
    public MainResult strMainResult = new MainResult();

    /**
     * 各星宿分析
     */
    public NatureScore strNatureScore = new NatureScore();

    /**
     * 紫微主星的性格分析
     */
    public String sZwFateInfo = "";
    /**
     *  八字主星的性格分析
     */
    public String sBzFateInfo = "";
}
