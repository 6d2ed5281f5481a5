/*
 * Stand-in for the host SDK's configuration bean (com.nd.smartcan.appfactory.Config.Bean.IConfigBean):
 * the settings of one component or service, read by key.
 */
package com.nd.smartcan.appfactory.Config.Bean;

public interface IConfigBean {

    /** The value stored under key, or def when there is none. */
    String getProperty(String key, String def);
}
