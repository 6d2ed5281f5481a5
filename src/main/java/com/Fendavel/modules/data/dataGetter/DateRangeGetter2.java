/*
 * Base for data getters that are parameterized by a labeled date range; subclasses supply the
 * request, while this class builds the custom info string from both dates and the label.
 */
package com.Fendavel.modules.data.dataGetter;

import com.Fendavel.modules.data.localRequest.SimpleDate;
import com.nd.sdp.imapp.fix.Hack;

public abstract class DateRangeGetter2<T> extends DataGetter<T> {
    protected String label;
    protected SimpleDate startDate;
    protected SimpleDate endDate;

    public DateRangeGetter2(String label, SimpleDate startDate,
            SimpleDate endDate) {
        this.label = label;
        this.startDate = startDate;
        this.endDate = endDate;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The string is start|end|label, with each date in formatDate's unpadded year-month-day form.
     */
    @Override
    String getCustomInfo() {
        return startDate.formatDate() + "|" + endDate.formatDate() + "|"
                + label;
    }
}
