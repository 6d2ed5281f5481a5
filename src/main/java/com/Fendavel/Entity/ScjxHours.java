/*
 * Holds an ordered list of hourly entries and a cause text, bound to ScjxGetter through
 * @DataGetter and extending Consumable. Each entry is a block of text fields describing one
 * two-hour period. The list is set from outside, and init() must run after that so each entry gets
 * its hour range label.
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.tools.json.annotation.Cached;
import com.Fendavel.modules.data.annotation.DataGetter;
import com.Fendavel.modules.data.dataGetter.ScjxGetter;
import com.nd.sdp.imapp.fix.Hack;

import java.io.Serializable;
import java.util.Locale;
import java.util.Vector;

@Cached
@DataGetter(value = ScjxGetter.class)
@Keep
public class ScjxHours extends Consumable {

    /**
     * Every field starts as an empty string, so a field that is never assigned reads as "" rather
     * than null.
     */
    @Keep
    @Cached
    public static class ScjxHourItem implements Serializable {
        public String shour = "";

        public String stgdz = "";

        public String sshishen = "";

        public String sqimen = "";

        public String stime = "";

        public String sdipang = "";

        public String sliuqin = "";

        public String sspec = "";

        public String sthing = "";

        public String sgood = "";

        public String sresult = "";

        public String sadvice = "";

        public String snmtg = "";

        public String snmdptg = "";

        public String sgupiaoresult = "";

        public String sgupiaoluck = "";

        ScjxHourItem() {
            // never runs; keeps a reference to Hack
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public String toString() {
            return "ScjxHourItem{" +
                    "shour='" + shour + '\'' +
                    ", stgdz='" + stgdz + '\'' +
                    ", sshishen='" + sshishen + '\'' +
                    ", sqimen='" + sqimen + '\'' +
                    ", stime='" + stime + '\'' +
                    ", sdipang='" + sdipang + '\'' +
                    ", sliuqin='" + sliuqin + '\'' +
                    ", sspec='" + sspec + '\'' +
                    ", sthing='" + sthing + '\'' +
                    ", sgood='" + sgood + '\'' +
                    ", sresult='" + sresult + '\'' +
                    ", sadvice='" + sadvice + '\'' +
                    ", snmtg='" + snmtg + '\'' +
                    ", snmdptg='" + snmdptg + '\'' +
                    ", sgupiaoresult='" + sgupiaoresult + '\'' +
                    ", sgupiaoluck='" + sgupiaoluck + '\'' +
                    '}';
        }
    }

    public ScjxHours() {
        // never runs; keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Labels each entry by its index. Index 0 gets "23-1", and index i gets 2i-1 to 2i+1, so 1
     * gives "1-3", 2 gives "3-5" and 11 gives "21-23". It overwrites any shour already present and
     * needs vecScJx to be set, because a null list throws.
     */
    public void init() {
        for (int i = 0; i < vecScJx.size(); ++i) {
            ScjxHourItem shi = vecScJx.get(i);

            if (i == 0) {
                shi.shour = "23-1";
            } else {
                int bh = 2 * i - 1; // begin hour
                int eh = bh + 2; // end hour
                shi.shour = String.format(Locale.getDefault(), "%d-%d", bh, eh);
            }
        }
    }

    /**
     * init() reads this list by index, so the order of the entries decides their hour labels.
     */
    public Vector<ScjxHourItem> vecScJx;

    public String sCause;

    @Override
    public String toString() {
        return "ScjxHours{" +
                "vecScJx=" + vecScJx +
                ", sCause='" + sCause + '\'' +
                '}';
    }
}
