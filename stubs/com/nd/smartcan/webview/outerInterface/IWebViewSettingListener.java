/*
 * Stand-in for the maker's web view setting hook (com.nd.smartcan.webview.outerInterface.IWebViewSettingListener).
 */
package com.nd.smartcan.webview.outerInterface;

public interface IWebViewSettingListener {

    boolean getWebViewSetting();

    void setWebViewSetting(boolean enable);
}
