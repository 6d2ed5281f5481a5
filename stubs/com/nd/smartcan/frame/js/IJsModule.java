/*
 * Stand-in for the maker's JS module interface (com.nd.smartcan.frame.js.IJsModule): a native object a web
 * page may call, registered under its entry name.
 */
package com.nd.smartcan.frame.js;

public interface IJsModule {

    /** The name the page reaches the module by. */
    String getEntryName();
}
