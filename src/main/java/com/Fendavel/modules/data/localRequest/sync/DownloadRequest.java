/*
 * Request to the "downloaddata" endpoint carrying a user id, an option string and a nested param
 * with table name, version and version type. The setters fill these in after construction.
 * setUserId also rebuilds the check code, so it has to be called before the request is sent.
 */
package com.Fendavel.modules.data.localRequest.sync;

import com.Fendavel.modules.data.localRequest.EndpointRequest;
import com.Fendavel.tools.json.annotation.FieldAlias;
import com.nd.sdp.imapp.fix.Hack;

public class DownloadRequest extends EndpointRequest {

    @FieldAlias(name = "userid")
    private String userId;

    @FieldAlias(name = "option")
    private String option = "UapDl_PepList";

    /**
     * Sent as a nested object under "param"; it is final, so the setters change this single
     * instance.
     */
    @FieldAlias(name = "param")
    private final DownloadParam param = new DownloadParam();

    public DownloadRequest(){
        super("downloaddata");
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Version starts at 0 when not set, and verType stays 0 because nothing here changes it.
     */
    public void setVersion(int version) {
        param.setVersion(version);
    }

    public void setUserId(String uuid) {
        userId = uuid;
        buildCheckCode(userId);
    }

    public void setTableName(String tableName) {
        param.setTableName(tableName);
    }

    private static class DownloadParam {
        @FieldAlias(name = "szTabname")
        private String tableName;
        @FieldAlias(name = "iVersion")
        private int version = 0;
        @FieldAlias(name = "iVerType")
        private int verType = 0;

        private DownloadParam() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        void setVersion(int version) {
            this.version = version;
        }

        void setTableName(String tableName) {
            this.tableName = tableName;
        }
    }
}
