/*
 * Request to the pushquery endpoint whose three fields are sent under their FieldAlias keys.
 */
package com.Fendavel.modules.notify.daily.push;

import com.Fendavel.Entity.ApiUrls;
import com.Fendavel.component.ComponentConfig;
import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.net.request.UrlRequest;
import com.Fendavel.util.StringUtils2;

public class PushQueryRequest implements UrlRequest {

    @FieldAlias("productid")
    private String productId = ComponentConfig.getProductId();
    @FieldAlias("vercode")
    private String vercode = "" + ComponentConfig.getVersionCode();
    @FieldAlias("chkcode")
    private String chkcode = StringUtils2.md5(productId + "|" + vercode + "|YOUR_CHKCODE_SECRET");

    @Override
    public String getUrl() {
        return ApiUrls.baseUrl + "pushquery";
    }
}
