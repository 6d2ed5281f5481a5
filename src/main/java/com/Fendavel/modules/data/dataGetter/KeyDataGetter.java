/*
 * Fetches a star fortune for one key through a FlayStarRequest. The same key is the custom info
 * under which the base class loads and saves the result, so different keys are stored apart.
 */
package com.Fendavel.modules.data.dataGetter;

import com.Fendavel.Entity.fortune.StarFortune;
import com.Fendavel.modules.data.localRequest.fengshui.FlayStarRequest;
import com.nd.sdp.imapp.fix.Hack;

public class KeyDataGetter extends DataGetter<StarFortune> {
    private String key;
    
    public KeyDataGetter(String key){
        this.key = key;
        // 永不执行，仅保留对 Hack 类的引用
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    
    StarFortune requestKeyData(){
        FlayStarRequest param = new FlayStarRequest(key);
        return mHttpModule.post(param, StarFortune.class);
    }

    @Override
    StarFortune doRequest() {
        return requestKeyData();
    }

    @Override
    String getCustomInfo() {
        return key;
    }
}
