package com.Fendavel.persistent.db.interfaces;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * 数据库通用操作
 */
public interface DbOperations {
    /**
     * 更新或保存一个记录
     *
     * @return true表示更新成功
     */
    <T> boolean saveOrUpdate(@NonNull T entity);

    /**
     * 更新或保存多个记录
     *
     * @return true表示更新成功
     */
    <T> boolean saveOrUpdateList(@NonNull List<T> entities);

    /**
     * Reads every row of the given table; never null, and an empty list when nothing is stored.
     */
    @NonNull
    <T> List<T> getAllData(Class<T> clazz);

    /**
     * 删除全部数据
     *
     * @return true表示删除成功
     */
    boolean deleteAllData(Class clazz);

    /**
     * 删除指定条目
     *
     * @param entity 待删除的条目
     * @return true表示删除成功
     */
    <T> boolean delete(@NonNull T entity);
}
