/*
 * Stand-in for the host SDK's page holder (com.nd.smartcan.appfactory.vm.PageWrapper), the return type of
 * ComponentBase.getPage. The app's components never build one (they return null), so it declares nothing.
 */
package com.nd.smartcan.appfactory.vm;

public class PageWrapper {
}
