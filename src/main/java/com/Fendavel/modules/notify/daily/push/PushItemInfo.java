/*
 * Holds one push item read from JSON; each FieldAlias maps the JSON key of the same name onto its
 * field, which the getters expose.
 */
package com.Fendavel.modules.notify.daily.push;

import com.Fendavel.tools.json.annotation.FieldAlias;

public class PushItemInfo {

    @FieldAlias("autocode")
    private String autocode;
    @FieldAlias("stitle")
    private String stitle;
    @FieldAlias("sinfo")
    private String sinfo;

    public String getAutocode() {
        return autocode;
    }

    public String getStitle() {
        return stitle;
    }

    public String getSinfo() {
        return sinfo;
    }


}
