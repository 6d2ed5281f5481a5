/*
 * Stand-in for the host SDK's store of offline web components (com.nd.smartcan.appfactory.Config.dao.
 * AnnounceJsonBeanOrmDao). This host installs none: its announce table (G_app_announce) lists native
 * components only, so there is no record to find.
 */
package com.nd.smartcan.appfactory.Config.dao;

public final class AnnounceJsonBeanOrmDao {

    private AnnounceJsonBeanOrmDao() {
    }

    /** The record of component namespace.name, or null: always null here. */
    public static AnnounceJsonBean getAnnounceJsonBean(String namespace, String name) {
        return null;
    }
}
