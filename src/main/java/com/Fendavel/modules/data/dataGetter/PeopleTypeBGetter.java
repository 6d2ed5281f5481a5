/*
 * Fixes the parse type of PeopleDataGetter to DateFortune and adds nothing else, so requests,
 * caching and unlock handling come from the parent.
 */
package com.Fendavel.modules.data.dataGetter;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.Entity.fortune2.DateFortune;
import com.nd.sdp.imapp.fix.Hack;

public class PeopleTypeBGetter extends PeopleDataGetter<DateFortune> {
    public PeopleTypeBGetter(PeopleInfo info, String listKey) {
        super(info, listKey);
        // 永不执行，仅保留对 Hack 类的引用
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
