/*
 * Two public static mutable fields shared by every caller; reads and writes are not synchronized.
 */
package com.Fendavel.Entity;

import com.nd.sdp.imapp.fix.Hack;

public class RuntimeState {
    public static boolean enabled = true;
    public static int counter = 0;

    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
