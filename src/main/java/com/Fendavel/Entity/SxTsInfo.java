/*
 * Holds a result text, a name, a year text and a list of SxTsItem entries, each pairing a name
 * with an info text. It is bound to SxTsGetter through @DataGetter and marked @Cached. toString()
 * prints the list through Vector's own toString, which calls each item's toString.
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.Cached;
import com.Fendavel.modules.data.annotation.DataGetter;
import com.Fendavel.modules.data.dataGetter.SxTsGetter;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.Vector;

@Cached
@DataGetter(value = SxTsGetter.class)
@Keep
public class SxTsInfo implements Serializable {

    public String result;

    public String sxname;

    public String yeargz;

    public Vector<SxTsItem> vecSxTsInfo;

    public SxTsInfo() {
        // never runs; keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public String toString() {
        return "SxTsInfo{" +
                "result='" + result + '\'' +
                ", sxname='" + sxname + '\'' +
                ", yeargz='" + yeargz + '\'' +
                ", vecSxTsInfo=" + vecSxTsInfo +
                '}';
    }

    @Keep
    @Cached
    public static class SxTsItem implements Serializable {
        /**
         * Both fields start empty, so an item that is never given values holds "" rather than
         * null.
         */
        public String sxname = "";

        public String tsinfo = "";

        public SxTsItem() {
            // never runs; keeps a reference to Hack
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
