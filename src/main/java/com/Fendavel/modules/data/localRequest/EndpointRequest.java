/*
 * Request whose URL is the shared base URL plus an endpoint name, with the current login's sid
 * appended as a query parameter.
 */
package com.Fendavel.modules.data.localRequest;

import com.Fendavel.Entity.ApiUrls;
import com.Fendavel.modules.ModuleProvider;
import com.nd.sdp.imapp.fix.Hack;

public class EndpointRequest extends BaseRequest {
    private String endpoint;

    public EndpointRequest(String endpoint) {
        this.endpoint = endpoint;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public String getUrl() {
        return ApiUrls.BASE_URL + endpoint + "?sid=" + ModuleProvider.getAccountModule().getCurrentLogin().getSid();
    }
}
