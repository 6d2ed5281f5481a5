/*
 * Stand-in for the maker's hot-fix marker class (com.nd.sdp.imapp.fix.Hack), which is not to be had.
 * The app's classes only reference Hack.class so that a patching tool can find them; nothing else is used.
 */
package com.nd.sdp.imapp.fix;

public class Hack {
}
