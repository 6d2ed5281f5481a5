/*
 * Lucky number, color, position and explanation for a day.
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.Cached;

import java.io.Serializable;

/**
 * @brief 算命简评日的吉祥数，方位，颜色结果解析
 */
@Keep
@Cached
public class JianPingLuckyInfo implements Serializable {

    /**
     * Package-private with no accessors.
     */
    int iKyType;

    int nStarNumber;

    String sLuckyNumber;

    String sLuckyColor;

    String sLuckyPosition;

    String sExplain;
}
