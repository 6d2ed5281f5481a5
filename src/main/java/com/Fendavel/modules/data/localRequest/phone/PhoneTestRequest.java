/*
 * Request for the "phonetestds" endpoint that carries one phone number.
 */
package com.Fendavel.modules.data.localRequest.phone;

import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.modules.data.localRequest.EndpointRequest;
import com.Fendavel.util.StringUtils2;
import com.nd.sdp.imapp.fix.Hack;

public class PhoneTestRequest extends EndpointRequest {
    @FieldAlias(value = "phone")
    private String phone;

    public PhoneTestRequest(String phone) {
        super("phonetestds");
        this.phone = phone;
        // The check code is the MD5 of the phone joined to fixed values by "|". No date is
        // included, so the same number always yields the same code.
        checkCode = StringUtils2.md5(this.phone + "|YOUR_PHONE_API_SECRET|YOUR_APP_ID");
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
