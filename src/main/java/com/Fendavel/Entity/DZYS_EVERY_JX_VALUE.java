/*
 * One rated entry under a year, such as a month, day or hour: its title, explanation and integer
 * score.
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.Cached;

import java.io.Serializable;

/**
 * @class DZYS_EVERY_JX_VALUE
 * @brief 流年下辖的每个流月、流日、流时的吉凶评分情况
 */
@Keep
@Cached
public class DZYS_EVERY_JX_VALUE implements Serializable {

    /**
     * 日期描述
     */
    public String sDateTile = "";

    /**
     * Explanation for sDateTile; starts empty.
     */
    public String sDateTileExp = "";

    public int iJxValue = 0;
}
