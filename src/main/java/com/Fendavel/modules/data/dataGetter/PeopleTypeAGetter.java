/*
 * Fixes the parse type of PeopleDataGetter to YearFortune; requests, caching and unlock handling
 * all come from the parent.
 */
package com.Fendavel.modules.data.dataGetter;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.Entity.fortune2.YearFortune;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 类型A的人的数据获取器
 */
public class PeopleTypeAGetter extends PeopleDataGetter<YearFortune> {
    public PeopleTypeAGetter(PeopleInfo info, String listKey) {
        super(info, listKey);
        // 永不执行，仅保留对 Hack 类的引用
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
