/*
 * Common base for signed requests. Every request carries a product id, version name and language
 * code, all read once when the object is built. It also carries a check code, which subclasses
 * must build by calling buildCheckCode with their key. The FieldAlias names are the wire names of
 * these fields, and getUrl is left to subclasses.
 */
package com.Fendavel.modules.data.localRequest;

import com.Fendavel.component.ComponentConfig;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.net.request.UrlRequest;
import com.Fendavel.util.StringUtils2;
import com.ralrazo.CommData.DateInfo;
import com.nd.sdp.imapp.fix.Hack;

public abstract class BaseRequest implements UrlRequest {
    @FieldAlias(name = "chkcode")
    protected String checkCode;

    @FieldAlias(name = "productid")
    protected String productId = ComponentConfig.getProductId();

    @FieldAlias(name = "vercode")
    protected String versionName = ComponentConfig.getVersionName();

    @FieldAlias(name = "langcode")
    private String langCode = ModuleProvider.getLanguageModule().getLanguageString();

    /**
     * Subclasses may replace this before calling buildCheckCode; only the value held at that
     * moment is hashed.
     */
    protected String secretKey = "YOUR_CHECK_SALT";

    public BaseRequest() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * MD5 of productId|key|today's date|secretKey, so the code changes from day to day and must be
     * rebuilt whenever the key or secretKey changes.
     */
    protected void buildCheckCode(String key) {
        String date = DateInfo.getToday().getFormatDateStr();
        checkCode = StringUtils2.md5(productId + "|" + key + "|" + date + "|" + secretKey);
    }

    @Override
    public String toString() {
        return "mProductId='" + productId + '\'' + ", mVersionName='"
                + versionName + '\'' + ", mCheckCode='" + checkCode;
    }
}
