/*
 * Stand-in for the host SDK's generated-configuration interface
 * (com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator), implemented by the G_* classes in
 * com.nd.smartcan.appfactory.generate: each builds one configuration tree of maps, lists and strings.
 */
package com.nd.smartcan.appfactory.businessInterface;

import java.util.Map;

public interface IJsonMapCreator {

    Map<String, Object> createMap();
}
