/*
 * Response carrying a PeopleInfo list under "data". It treats code 403 as success as well as 200,
 * and getPeopleInfos never returns null.
 */
package com.Fendavel.modules.data.localRequest.sync;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.modules.data.localRequest.BaseResult;
import com.Fendavel.tools.json.annotation.FieldAlias;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

public class PeopleListResult extends BaseResult {
    private static final int NO_MORE_NEW = 403;

    @FieldAlias(name = "data")
    private List<PeopleInfo> mPeopleInfos;

    public PeopleListResult() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns a fresh empty list when none was parsed; adding to that list does not change this
     * result.
     */
    public List<PeopleInfo> getPeopleInfos() {
        return mPeopleInfos == null ? new ArrayList<>() : mPeopleInfos;
    }

    @Override
    public boolean isSuccess() {
        return super.isSuccess() || getCode() == NO_MORE_NEW;
    }
}
