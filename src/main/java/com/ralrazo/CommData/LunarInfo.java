package com.ralrazo.CommData;

import com.nd.sdp.imapp.fix.Hack;

/**
 * The lunar reading of one solar day, as the native Calendar-Jni engine fills it
 * (CalendarJni.GetLunarInfoByYanLi); the fields are set there through JNI by name, so they must
 * keep their names and types.
 *
 * For 2023-03-22 it holds 癸, 卯, "二", "初一", 兔 and leepMonth true: the year stem and branch and
 * the zodiac follow the lunar year (it turns at 正月初一), monthname is 正, 二 .. 十, 冬, 腊 without
 * "月" and without the 闰 prefix (callers add "闰" from isLeepMonth), and dayname is 初一 .. 三十.
 */
public class LunarInfo
{
    private String tiangan;
    private String dizhi;
    private String monthname;
    private String dayname;
    private String shenxiao;
    private boolean leepMonth;

    public LunarInfo()
    {
        // Never runs; only keeps a reference to Hack
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
        // A date outside the engine's range leaves every text empty rather than null.
        tiangan = "";
        dizhi = "";
        monthname = "";
        dayname = "";
        shenxiao = "";
        leepMonth = false;
    }

    /**
     * The heavenly stem of the lunar year, one character (甲 .. 癸).
     */
    public String getTiangan()
    {
        return tiangan;
    }

    /**
     * The earthly branch of the lunar year, one character (子 .. 亥).
     */
    public String getDizhi()
    {
        return dizhi;
    }

    public String getMonthname()
    {
        return monthname;
    }

    public String getDayname()
    {
        return dayname;
    }

    /**
     * The zodiac animal of the lunar year, one character (鼠 .. 猪).
     */
    public String getShenxiao()
    {
        return shenxiao;
    }

    /**
     * True when the day lies in the year's leap (闰) month.
     */
    public boolean isLeepMonth()
    {
        return leepMonth;
    }
}
