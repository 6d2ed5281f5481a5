/*
 * Stand-in for the host SDK's record of one offline web component (com.nd.smartcan.appfactory.Config.dao.
 * AnnounceJsonBean), read through AnnounceJsonBeanOrmDao.
 */
package com.nd.smartcan.appfactory.Config.dao;

public class AnnounceJsonBean {

    private String host;

    /** The address the component's pages are served under. */
    public String getHost() {
        return host;
    }
}
