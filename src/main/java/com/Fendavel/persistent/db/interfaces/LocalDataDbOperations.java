/*
 * Adds two operations to the common DbOperations. One looks up a single cached LocalData entry and
 * returns its decoded value or null; the other lists consumption records of one money type up to a
 * date.
 */
package com.Fendavel.persistent.db.interfaces;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.Fendavel.Entity.LocalData;
import com.Fendavel.account.ConsumeRecord;
import com.ralrazo.CommData.DateInfo;

import java.util.List;

public interface LocalDataDbOperations extends DbOperations {

    @Nullable
    <T> T loadLocalData(@NonNull LocalData<T> localData);

    /**
     * 查询某一类金钱记录
     *
     * @param action  类型，对应money_type
     * @param dateInfo 截止日期
     * @return 记录列表，money_type相同且日期不晚于dateInfo的记录
     */
    @NonNull
    List<ConsumeRecord> queryMoneyByDate(int action, @NonNull DateInfo dateInfo);
}
