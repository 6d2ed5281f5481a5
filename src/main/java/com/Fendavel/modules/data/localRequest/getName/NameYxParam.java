package com.Fendavel.modules.data.localRequest.getName;

import com.Fendavel.Entity.PEP_NAME;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.modules.data.localRequest.EndpointRequest;
import com.Fendavel.tools.json.annotation.FieldAlias;
import com.nd.sdp.imapp.fix.Hack;

/**
 * Name luck (姓名运势) of a name and sex. The answer is a JSON array of NameLuckInfo objects, or,
 * for a name the server can't read, a bare error code such as -2 (surname) or -4 (given name).
 */
public class NameYxParam extends EndpointRequest {
    @FieldAlias(name = "pepname")
    private PEP_NAME name;

    @FieldAlias(name = "sex")
    private String sex;

    public NameYxParam(PeopleInfo info) {
        super("nameluck");
        name = new PEP_NAME();
        name.sFamilyName = info.getFirstName();
        name.sSecondName = info.getSecondName();
        sex = info.getSex();
        buildCheckCode(info.getSimpleName());
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
