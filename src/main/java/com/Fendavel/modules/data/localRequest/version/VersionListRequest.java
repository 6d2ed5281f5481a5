/*
 * Request to the "ebslist" endpoint with a maximum version, signed with its own salt instead of
 * the default one.
 */
package com.Fendavel.modules.data.localRequest.version;

import com.Fendavel.modules.data.localRequest.EndpointRequest;
import com.Fendavel.tools.json.annotation.FieldAlias;
import com.nd.sdp.imapp.fix.Hack;

public class VersionListRequest extends EndpointRequest {

    @FieldAlias(name = "maxver")
    private String maxVersion;

    public VersionListRequest(String maxVersion) {
        super("ebslist");
        // Has to be assigned before buildCheckCode, because the hash uses whatever secretKey holds
        // when it is called.
        secretKey = "YOUR_VERSION_LIST_SALT";
        this.maxVersion = maxVersion;
        buildCheckCode(this.maxVersion);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
