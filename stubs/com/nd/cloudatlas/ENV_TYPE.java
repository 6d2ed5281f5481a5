/*
 * Stand-in for the maker's analytics SDK's environments (com.nd.cloudatlas.ENV_TYPE), on the one server setting.
 */
package com.nd.cloudatlas;

import com.nd.rj.common.RjServer;

/**
 * The analytics service's environments and their addresses. Every address is under the one server
 * setting (Java system property astro.server, default http://127.0.0.1:18080; see RjServer).
 */
public enum ENV_TYPE {
    FORMAL;

    /** Where events are uploaded. */
    public String getHost() {
        return RjServer.url("/cloudatlas/");
    }

    /** Where the configuration is fetched. */
    public String getConfigHost() {
        return RjServer.url("/cloudatlas/config/");
    }

    public String getVTrackHost() {
        return RjServer.url("/cloudatlas/vtrack/");
    }

    /** The content service that takes uploaded files. */
    public String getCsHost() {
        return RjServer.url("/cs/");
    }

    public String getUploadServiceName() {
        return "cloudatlas";
    }
}
