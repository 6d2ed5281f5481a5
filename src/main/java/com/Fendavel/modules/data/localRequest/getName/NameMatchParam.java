package com.Fendavel.modules.data.localRequest.getName;

import com.Fendavel.Entity.PEP_NAME;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.modules.data.localRequest.EndpointRequest;
import com.Fendavel.tools.json.annotation.FieldAlias;
import com.nd.sdp.imapp.fix.Hack;

/**
 * Name matching (姓名配对) of a man's and a woman's name. The profile's person name holds both,
 * "man|woman", each as "surname-given name". The answer is a NameMatchingResult object, or a bare
 * error code.
 */
public class NameMatchParam extends EndpointRequest {
    @FieldAlias(name = "manname")
    private PEP_NAME manName;

    @FieldAlias(name = "womanname")
    private PEP_NAME womanName;

    public NameMatchParam(PeopleInfo info) {
        super("namematch");
        String[] names = info.getPersonName().split("\\|");
        manName = new PEP_NAME(names[0]);
        womanName = new PEP_NAME(names[1]);
        // Signed the way the payment is keyed: both names without their dashes.
        buildCheckCode(info.getPersonName().replace("-", ""));
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
