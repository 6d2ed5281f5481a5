/*
 * Posts to the getverinfo address with one field, sent under the alias iSoftware, whose value is
 * taken from AppKeys.getFirstId at construction.
 */
package com.Fendavel.modules.data.localRequest.versioninfo;

import com.Fendavel.Entity.ApiUrls;
import com.Fendavel.Entity.AppKeys;
import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.net.request.UrlRequest;
import com.nd.sdp.imapp.fix.Hack;

public class VersionRequest implements UrlRequest {

    @FieldAlias(name = "iSoftware")
    private String softwareName;

    public VersionRequest() {
        // The value is read once here, so an existing request keeps the value it had when it was
        // built.
        softwareName = AppKeys.getFirstId();
        // 引用 Hack 类，永不执行
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public String getUrl() {
        return ApiUrls.baseUrl + "getverinfo";
    }
}
