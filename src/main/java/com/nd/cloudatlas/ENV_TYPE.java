package com.nd.cloudatlas;

/**
 * The analytics service's environments and their addresses. Every address is under the one server
 * setting (Java system property astro.server, default http://127.0.0.1:18080).
 */
public enum ENV_TYPE {
    FORMAL;

    private static String base() {
        String base = System.getProperty("astro.server", "http://127.0.0.1:18080");
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    /** Where events are uploaded. */
    public String getHost() {
        return base() + "/cloudatlas/";
    }

    /** Where the configuration is fetched. */
    public String getConfigHost() {
        return base() + "/cloudatlas/config/";
    }

    public String getVTrackHost() {
        return base() + "/cloudatlas/vtrack/";
    }

    /** The content service that takes uploaded files. */
    public String getCsHost() {
        return base() + "/cs/";
    }

    public String getUploadServiceName() {
        return "cloudatlas";
    }
}
