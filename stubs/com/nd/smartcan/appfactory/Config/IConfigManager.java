/*
 * Stand-in for the host SDK's configuration manager (com.nd.smartcan.appfactory.Config.IConfigManager).
 */
package com.nd.smartcan.appfactory.Config;

import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

public interface IConfigManager {

    /** Service (network) settings of a component, e.g. its server URLs. */
    IConfigBean getServiceBean(String componentId);

    /** Plain component settings. */
    IConfigBean getComponentConfigBean(String componentId);

    /** The id of the component that serves the given page URL, or null. */
    String getComIdByHost(String url);
}
