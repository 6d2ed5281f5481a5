/*
 * Fetches lockable per-person data for one list key, with the formatted birthday as the
 * unlock-status key and 30001 as the service code. Results are cached under name, list key, guid
 * and birthday, and a demo person gets fixed built-in text in place of the database. The parse
 * type is the type argument a subclass passes here.
 */
package com.Fendavel.modules.data.dataGetter;

import com.Fendavel.Entity.FateTextData;
import com.Fendavel.Entity.LockInfo;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.modules.data.localRequest.fortune.StarYunshiRequest;
import com.nd.sdp.imapp.fix.Hack;

public class PeopleDataGetter<T extends LockInfo> extends UnlockableDataGetter {
    private PeopleInfo info;
    private String listKey;

    public PeopleDataGetter(PeopleInfo info, String listKey) {
        super(info.getFormatBirthDay());
        this.info = info;
        this.listKey = listKey;
        // 永不执行，仅保留对 Hack 类的引用
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }


    public boolean hasNoLocalData(){
        // Exceptions from the load reach the caller here, unlike in the base get.
        return getDataFromLocal() == null;
    }

    T requestPeople(){
        StarYunshiRequest request = new StarYunshiRequest(info,listKey);
        return (T) mHttpModule.post(request, mOutputClass);
    }

    @Override
    int getServiceCode() {
        return 30001;
    }

    @Override
    Object doRequest() {
        return requestPeople();
    }

    @Override
    String getCustomInfo() {
        return info.getPersonName() + "|" + listKey + "|" + info.getGuid() + "|" + info.getFormatBirthDay();
    }

    @Override
    String getDemoString(){
        if(info.isDemo())
            return FateTextData.calendarOrders2018;
        return super.getDemoString();
    }
}
