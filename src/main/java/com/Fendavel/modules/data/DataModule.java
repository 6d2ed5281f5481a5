/*
 * Entry point for loading feature data from whatever inputs the caller has: person and date, date
 * only, person only, or a string.
 */
package com.Fendavel.modules.data;

import android.support.annotation.Keep;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.modules.Module;
import com.Fendavel.modules.ModuleBinding;
import com.ralrazo.CommData.DateInfo;

@Keep
@ModuleBinding(implementation = DataModuleImpl.class)
public interface DataModule extends Module {
    /**
     * 获取某人某天对应的某个模块的数据
     */
    <T> T getData(Class<T> cls, PeopleInfo peopleInfo, DateInfo date);

    <T> T getDataByDateInfo(Class<T> cls, DateInfo date);

    <T> T getDataByPeopleInfo(Class<T> cls, PeopleInfo peopleInfo);

    <T> T getDataByString(Class<T> cls, String str);
}
