package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.Cached;
import com.Fendavel.modules.data.annotation.DataGetter;
import com.Fendavel.modules.data.dataGetter.YearLuckGetter;

/**
 * @brief 对東西虚岁的流年解析和运势流年信息
 */
@Cached
@Keep
@DataGetter(value = YearLuckGetter.class)
public class LuckExpForYear extends DZYS_FLOWYEAR_EXP {
}
