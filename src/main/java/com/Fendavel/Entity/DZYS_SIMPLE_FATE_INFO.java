package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.Cached;

import java.io.Serializable;

/**
 * @class DZYS_SIMPLE_FATE_INFO 流年八字，紫微提示信息
 */
@Keep
@Cached
public class DZYS_SIMPLE_FATE_INFO implements Serializable {

    /**
     * 该年或月或日或时宜的紫微主星
     */
    public String sZwStar;

    /**
     * 该年或月或日或时宜的紫微主星运势描述
     */
    public String sZwStarExp;

    /**
     * 该年或月或日或时宜的八字主星
     */
    public String sBzFate;

    /**
     * 该年或月或日或时宜的八字主星运势描述
     */
    public String sBzFateExp;

}
