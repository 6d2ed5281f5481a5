/*
 * Request to the "uploaddata" endpoint that sends a user id, an option string, a param holding the
 * table name, and a list of people. Callers set the user id, which builds the check code, set the
 * table name, and add people before sending.
 */
package com.Fendavel.modules.data.localRequest.sync;

import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.modules.data.localRequest.EndpointRequest;
import com.Fendavel.tools.json.annotation.FieldAlias;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

public class PeopleUploadRequest extends EndpointRequest {

    @FieldAlias(name = "userid")
    private String userId;

    @FieldAlias(name = "option")
    private String option = "UapUl_PepList";

    @FieldAlias(name = "param")
    private final UploadParam param = new UploadParam();

    /**
     * Final and initially empty; it accumulates entries across every addPeopleInfos call.
     */
    @FieldAlias(name = "data")
    private final List<PeopleInfo> peopleInfos = new ArrayList<>();

    public PeopleUploadRequest() {
        super("uploaddata");
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Null input is ignored, and calls append, so passing the same list twice duplicates its
     * entries.
     */
    public void addPeopleInfos(List<PeopleInfo> infos) {
        if (infos != null) {
            peopleInfos.addAll(infos);
        }
    }

    /**
     * Calling this again replaces the id and rebuilds the check code from the new value.
     */
    public void setUserId(String uuid) {
        userId = uuid;
        buildCheckCode(userId);
    }

    public void setTableName(String tableName) {
        param.tableName = tableName;
    }

    private static class UploadParam {
        @FieldAlias(name = "szTabname")
        private String tableName;

        private UploadParam() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
