/*
 * Stand-in for the maker's host hooks of a web screen (com.nd.smartcan.webview.outerInterface.
 * IAppFactoryInjectInterface): what a page may ask of the host program through the screen.
 */
package com.nd.smartcan.webview.outerInterface;

import android.app.Activity;

import com.nd.smartcan.frame.js.INativeContext;

import org.json.JSONObject;

public interface IAppFactoryInjectInterface {

    Activity getActivity();

    /** Opens a host page described by uriInfo; answers the result for the page. */
    String goPage(INativeContext injectContext, JSONObject uriInfo);

    void goPageForResult(INativeContext injectContext, JSONObject uriInfo);
}
