/*
 * Stand-in for the host SDK's external-website filter
 * (com.nd.smartcan.appfactory.businessInterface.IExternalWebsiteHandler), which the web page screen asks
 * whether an address needs a warning or redirect. This host has none: AppFactory.getExternalWebsiteHandler
 * returns null, which the callers treat as "load everything".
 */
package com.nd.smartcan.appfactory.businessInterface;

public interface IExternalWebsiteHandler {

    boolean isNeedConvert(String url);

    /** The address recorded under a warning-page id. */
    String getUrlByUUID(String uuid);

    /** The cached class of an address: "blacklist", "normal", or null when unknown. */
    String getUrlTypeByCache(String url);

    /** The address to load instead of url, or null to keep it. */
    String filter(String url, String reason);

    void destroy();
}
