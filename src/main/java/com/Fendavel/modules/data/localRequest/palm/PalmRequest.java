/*
 * Base for requests to the handfacejx endpoint. Subclasses supply the model and subclass values,
 * and this constructor stores them with the cup point and then builds the check code from the
 * subclass value.
 */
package com.Fendavel.modules.data.localRequest.palm;

import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.modules.data.localRequest.EndpointRequest;
import com.nd.sdp.imapp.fix.Hack;

public abstract class PalmRequest extends EndpointRequest {

    @FieldAlias(name = "model")
    private String model;

    @FieldAlias(name = "subcls")
    private String subcls;

    @FieldAlias(name = "cupoint")
    private String cupPoint;

    public PalmRequest(String cupPoint) {
        super("handfacejx");
        // These overridable methods are called during construction, before any subclass field is
        // set, so overrides must not depend on subclass state.
        model = getModel();
        subcls = getSubcls();
        this.cupPoint = cupPoint;
        this.secretKey = "YOUR_SIGN_KEY";
        buildCheckCode(this.subcls);
        // 引用 Hack 类，永不执行
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public abstract String getModel();

    public abstract String getSubcls();

}
