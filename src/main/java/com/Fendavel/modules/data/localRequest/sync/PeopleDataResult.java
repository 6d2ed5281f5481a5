/*
 * Response for people data: the base error code and message plus a PeopleInfo list under "data".
 * Success follows the base rule, so only code 200 counts, unlike PeopleListResult.
 */
package com.Fendavel.modules.data.localRequest.sync;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.modules.data.localRequest.BaseResult;
import com.Fendavel.tools.json.annotation.FieldAlias;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public class PeopleDataResult extends BaseResult {

    @FieldAlias(name = "data")
    private List<PeopleInfo> mPeopleInfos;

    public PeopleDataResult() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
