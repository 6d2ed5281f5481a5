/*
 * Builds the findisshare request: at construction it gathers the product id, version name,
 * language and current user id, stores the birthday and rule id, and signs them with an MD5 check
 * code. The session id is read again each time getUrl runs and is appended as the sid query
 * parameter.
 */
package com.Fendavel.modules.data.localRequest.share;

import com.Fendavel.Entity.ApiUrls;
import com.Fendavel.component.ComponentConfig;
import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.net.request.UrlRequest;
import com.Fendavel.util.StringUtils2;
import com.ralrazo.CommData.DateInfo;
import com.nd.sdp.imapp.fix.Hack;

public class ShareRequest implements UrlRequest {

    @FieldAlias(name = "productid")
    private String productId;

    @FieldAlias(name = "vercode")
    protected String verCode;

    @FieldAlias(name = "langcode")
    private String langCode;

    @FieldAlias(name = "userid")
    protected String userId;

    @FieldAlias(name = "birthday")
    private String birthday;

    @FieldAlias(name = "ruleid")
    private String ruleId;

    @FieldAlias(name = "chkcode")
    protected String chkCode;

    public ShareRequest(String birthday, String ruleId) {
        productId = ComponentConfig.getProductId();
        verCode = ComponentConfig.getVersionName();
        langCode = ModuleProvider.getLanguageModule().getLanguageString();
        DateInfo today = DateInfo.getToday();
        String nowTime = today.getFormatDateStr();
        // Needs a current login; if there is none, construction fails here and the fields after
        // this line are never set.
        userId = ModuleProvider.getAccountModule().getCurrentLogin().getUid();
        this.birthday = birthday;
        this.ruleId = ruleId;

        // Joins the user id, rule id, today's formatted date and the key with bars, so the same
        // request built on another day gets a different code. The birthday is not part of what is
        // signed.
        chkCode = StringUtils2.md5(userId + "|" + this.ruleId + "|" + nowTime + "|YOUR_SIGN_KEY");
        // 引用 Hack 类，永不执行
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public String getUrl() {
        return ApiUrls.baseUrl + "findisshare?sid="
                + ModuleProvider.getAccountModule().getCurrentLogin().getSid();
    }
}
