package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.Cached;
import com.Fendavel.modules.data.annotation.DataGetter;
import com.Fendavel.modules.data.dataGetter.MonthLuckGetter;

/**
 * @brief 对流年的流月解析和运势流年信息
 */

@Keep
@Cached
@DataGetter(value = MonthLuckGetter.class)
public class LuckExpForMonth extends DZYS_FLOWYEAR_EXP {
}
