package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.Cached;
import com.Fendavel.modules.data.annotation.DataGetter;
import com.Fendavel.modules.data.dataGetter.DayLuckGetter;

/**
 * @class 对流月的流日解析和运势流年信息
 */
@Cached
@Keep
@DataGetter(value = DayLuckGetter.class)
public class LuckExpForDay extends DZYS_FLOWYEAR_EXP {
}
