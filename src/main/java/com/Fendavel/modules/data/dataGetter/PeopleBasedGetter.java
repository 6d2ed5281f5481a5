/*
 * Base for getters keyed on one person's profile plus a tag string; subclasses send the request,
 * and the custom info combines the formatted birthday with the tag.
 */
package com.Fendavel.modules.data.dataGetter;

import com.Fendavel.Entity.PeopleInfo;
import com.nd.sdp.imapp.fix.Hack;

public abstract class PeopleBasedGetter<T> extends DataGetter<T> {
    protected PeopleInfo peopleInfo;
    protected String tag;

    public PeopleBasedGetter(PeopleInfo peopleInfo, String tag) {
        this.peopleInfo = peopleInfo;
        this.tag = tag;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The result is birthday|tag, so the same person with two different tags gives two different
     * info strings.
     */
    @Override
    String getCustomInfo()  {
        return peopleInfo.getFormatBirthDay() + "|" + tag;
    }
}
