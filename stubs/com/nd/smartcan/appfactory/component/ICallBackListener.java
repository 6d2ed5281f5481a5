/*
 * Stand-in for the host SDK's page-result callback (com.nd.smartcan.appfactory.component.ICallBackListener).
 * The app's components accept it in goPageForResult but never call it, so it declares nothing.
 */
package com.nd.smartcan.appfactory.component;

public interface ICallBackListener {
}
