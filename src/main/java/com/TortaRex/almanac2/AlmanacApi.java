package com.TortaRex.almanac2;

import com.Fendavel.Entity.YjcInfo;
import com.Fendavel.Entity.ReferenceItem;
import com.TortaRex.sqlite.DbHelper;
import com.ralrazo.CommData.DateInfo;

import java.util.Vector;

/**
 * Almanac lookups over one data store that is set by init, so init must run before any other call.
 * Result vectors are filled by appending. The collect methods add each matching date to vectIndex
 * in the same order as its entry in result, which keeps the two vectors index-aligned.
 */
public interface AlmanacApi {
    /**
     * 初始化
     * 
     * @param almanacSource
     *            黄历库储存接口
     */
    public void init(DbHelper almanacSource);

    /**
     * 获得黄历库储存的指针
     * 
     * @return 黄历库储存的指针
     */
    public DbHelper getSource();

    /**
     * 歷史故事，本日新聞，時光片段等內容
     * 
     * @param type
     *            查询结果类型
     * @param content
     *            查询内容
     * @param holiday
     *            查询的节日信息
     * @return 返回查询是否成功
     */
    public boolean collectHolidays(int type, String content, Vector<ReferenceItem> holiday);

    /**
     * 普通黄历信息填充函数
     * 
     * @param hint
     *            传入参数，里面包含了年和月的信息
     * @param info
     *            用于返回给客户端的容器
     */
    public boolean fillDayInfo(DateInfo hint, com.Fendavel.Entity.YjcInfo info);

    /**
     * 结婚 加强版修改支持按天来
     * 
     * @param sta
     *            开始日期
     * @param end
     *            结束日期
     * @param QCJ
     *            去除关键词
     * @param QCJ2
     *            去除关键词
     * @param result
     *            返回结果
     * @param vectIndex
     *            返回结果所对应的日期
     * @return 固定返回1
     */
    public int collectMarriageDates(DateInfo sta, DateInfo end, String QCJ, String QCJ2, Vector<YjcInfo> result,
            Vector<DateInfo> vectIndex);

    /**
     * 根据关键词搜索日期
     * 
     * @param sta
     *            起始时间
     * @param end
     *            结束时间
     * @param key
     *            关键字
     * @param isnoli
     *            true为阴历，false为阳历
     * @param result
     *            查询的结果
     * @param vectIndex
     *            查询的结果所对应的真实时间
     */
    public int collectDatesByKeyword(DateInfo sta, DateInfo end, String key, boolean isnoli, Vector<YjcInfo> result,
            Vector<DateInfo> vectIndex);

    /**
     * 加载所有的关键词
     * 
     * @param result
     *            关键词存储容器
     */
    public int loadKeywords(Vector<String> result);

    /**
     * Normalize string
     * 
     * @param s
     *            original string
     * @return normalized string
     */
    public String normalizeText(String s);

    /**
     * 节气说明
     * 
     * @param termName
     *            节气名称，如“清明”
     * @return 该节气的说明，没有时为空串
     */
    public String getTermDescription(String termName);

}
