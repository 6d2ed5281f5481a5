/*
 * Abstract base that gives star requests their secret key, set before any subclass constructor
 * body runs.
 */
package com.Fendavel.modules.data.localRequest.star;

import com.Fendavel.modules.data.localRequest.BaseRequest;
import com.nd.sdp.imapp.fix.Hack;

public abstract class StarRequest extends BaseRequest {

    public StarRequest() {
        secretKey = "YOUR_STAR_API_SECRET";
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
