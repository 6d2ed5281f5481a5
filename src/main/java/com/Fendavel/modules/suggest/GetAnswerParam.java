/*
 * Builds the body for fetching answers: wrapped suggestion numbers plus product and device IDs,
 * posted to the suggest base URL with getanswer appended.
 */
package com.Fendavel.modules.suggest;

import android.support.annotation.Keep;

import com.Fendavel.component.ComponentConfig;
import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.net.request.UrlRequest;
import com.Fendavel.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
class GetAnswerParam implements UrlRequest{
    @FieldAlias(name = "vecquestno")
    private List<GetAnswerInfo> mSuggestNoList = new ArrayList<>();
    @FieldAlias(name = "productid")
    private String mProductId;//产品id
    @FieldAlias(name = "localid")
    private String mLocalId;//设备ID

    /**
     * A null list leaves the number list empty; otherwise each element, even a null one, becomes
     * one GetAnswerInfo in the same order.
     */
    public GetAnswerParam(List<String> noList) {
        if(noList != null) {
            for (String no : noList) {
                mSuggestNoList.add(new GetAnswerInfo(no));
            }
        }
        mProductId = ComponentConfig.getProductId();
        mLocalId = CommonUtils.getDeviceId(ComponentConfig.getAppContext());
    }

    @Override
    public String getUrl() {
        // baseUrl is read on each call, so changing SuggestConfig.baseUrl also redirects existing
        // requests.
        return SuggestConfig.baseUrl + "getanswer";
    }
}
