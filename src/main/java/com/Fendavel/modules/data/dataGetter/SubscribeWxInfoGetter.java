/*
 * Looks up official-account subscription info for a user id by posting a WxgzhFindRequest. get
 * replaces the parent flow: it reads the stored copy first and goes to the server only when online
 * and the stored copy is missing or has a nonzero iUseFlag. A fresh result is passed to
 * saveOrUpdate before it is returned.
 */
package com.Fendavel.modules.data.dataGetter;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.Fendavel.Entity.SubscribeWxInfo;
import com.Fendavel.component.ComponentConfig;
import com.Fendavel.modules.data.localRequest.wechat.WxgzhFindRequest;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 公众号关注信息 获取器
 */
@Keep
public class SubscribeWxInfoGetter extends DataGetter<SubscribeWxInfo> {

    private String mUid;

    public SubscribeWxInfoGetter(@NonNull String uid) {
        mUid = uid;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    SubscribeWxInfo doRequest() {
        return mHttpModule.post(new WxgzhFindRequest(mUid), SubscribeWxInfo.class);
    }

    @Override
    public SubscribeWxInfo get() {
        SubscribeWxInfo data = getDataFromLocal();
        // Offline, the stored value is returned as is, null if there is none; with iUseFlag 0 the
        // stored value is kept even when online.
        if (CommonUtils.isNetworkConnected(ComponentConfig.getAppContext()) &&
                (data == null || data.iUseFlag != 0)) {
            data = getDataFromSever();
            saveOrUpdate(data);
        }
        return data;
    }

    @Override
    String getCustomInfo() {
        return mUid;
    }
}
