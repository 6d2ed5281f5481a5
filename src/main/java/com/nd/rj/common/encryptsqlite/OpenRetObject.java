/*
 * Out-parameter that OpenDB fills. The defaults, return code -1 and handle 0, are what a failed
 * open leaves in place.
 */
package com.nd.rj.common.encryptsqlite;

import com.nd.sdp.imapp.fix.Hack;

class OpenRetObject {
    public int aRetCode = -1;
    public int aSqlitePos = 0;

    public OpenRetObject() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

}
