/*
 * Holds two integer flags read through the aliases iAllFlag and iUseFlag. getData(url) fetches an
 * instance in one call.
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.modules.data.annotation.DataGetter;
import com.Fendavel.modules.data.dataGetter.SubscribeWxInfoGetter;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;

@DataGetter(value = SubscribeWxInfoGetter.class)
@Keep
public class SubscribeWxInfo implements Serializable {
    @FieldAlias(name = "iAllFlag")
    public int iAllFlag; // 是否开启所有

    @FieldAlias(name = "iUseFlag")
    public int iUseFlag; // 是否开启权限

    public SubscribeWxInfo() {
        // never runs; keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Creates a new SubscribeWxInfoGetter for the url on each call and returns its get() result
     * directly, with no caching in this method.
     */
    public static SubscribeWxInfo getData(String url) {
        SubscribeWxInfoGetter getter = new SubscribeWxInfoGetter(url);
        return getter.get();
    }
}
