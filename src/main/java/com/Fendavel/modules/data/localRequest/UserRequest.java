/*
 * Endpoint request carrying a user id, which also serves as the key for the check code built in
 * the constructor.
 */
package com.Fendavel.modules.data.localRequest;

import com.Fendavel.tools.json.annotation.FieldAlias;
import com.nd.sdp.imapp.fix.Hack;

public class UserRequest extends EndpointRequest {

    @FieldAlias(name = "userid")
    private String userId;

    public UserRequest(String userId, String endpoint) {
        super(endpoint);
        this.userId = userId;
        // Runs after userId is assigned, because the check code is hashed from the value passed
        // in.
        buildCheckCode(this.userId);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Produces ClassName{base fields, mUid='id'}.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(getClass().getSimpleName());
        builder.append("{")
                .append(super.toString())
                .append(", mUid='")
                .append(userId)
                .append('\'')
                .append("}");
        return builder.toString();
    }
}
