/*
 * Fetches a luck fortune for a name, value and date through a LearnUpRequest, and lets the base
 * class cache it under name|value|formatted date.
 */
package com.Fendavel.modules.data.dataGetter;

import com.Fendavel.Entity.fortune.LuckFortune;
import com.Fendavel.modules.data.localRequest.SimpleDate;
import com.Fendavel.modules.data.localRequest.fengshui.LearnUpRequest;
import com.nd.sdp.imapp.fix.Hack;

public class DateRangeGetter extends DataGetter<LuckFortune> {
    private String name;
    private SimpleDate date;
    private String value;

    public DateRangeGetter(String name, SimpleDate date, String value) {
        this.name = name;
        this.date = date;
        this.value = value;
        // 永不执行，仅保留对 Hack 类的引用
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    LuckFortune requestDateRange(){
        // The request takes value before date, unlike the constructor, which takes date before
        // value.
        LearnUpRequest param = new LearnUpRequest(name, value, date);
        return mHttpModule.post(param, LuckFortune.class);
    }

    @Override
    LuckFortune doRequest() {
        return requestDateRange();
    }

    @Override
    String getCustomInfo() {
        return name + "|" + value + "|" + date.formatDate();
    }
}
