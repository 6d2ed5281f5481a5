/*
 * Fetches a house fortune for one key through a CaiWeiRequest. The key doubles as the custom info
 * the base class sets before loading or saving, so results for different keys are kept apart.
 */
package com.Fendavel.modules.data.dataGetter;

import com.Fendavel.Entity.fortune.HouseFortune;
import com.Fendavel.modules.data.localRequest.fengshui.CaiWeiRequest;
import com.nd.sdp.imapp.fix.Hack;

public class KeyInfoGetter extends DataGetter<HouseFortune> {
    private String key;
    public KeyInfoGetter(String key){
        this.key= key;
        // 永不执行，仅保留对 Hack 类的引用
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    
    HouseFortune requestKeyInfo(){
        CaiWeiRequest param = new CaiWeiRequest(key);
        return mHttpModule.post(param, HouseFortune.class);
    }


    @Override
    HouseFortune doRequest() {
        return requestKeyInfo();
    }

    @Override
    String getCustomInfo() {
        return key;
    }
}
