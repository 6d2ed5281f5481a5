package com.Fendavel.persistent.db.interfaces;

/**
 * 数据库模块扩展接口
 * 继承DbOperations获取通用的数据库操作
 */
public interface DbExtension extends DbOperations {

}
