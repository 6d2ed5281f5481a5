/*
 * Loads cash consume records by handing the PointType.CASH value to the shared paging loader.
 */
package com.Fendavel.UI.pay.consumeload;

import com.Fendavel.UI.pay.consumeview.ConsumeRecordView;
import com.Fendavel.constant.PointType;

public class CashRecordLoader extends ConsumeRecordLoader {

    public CashRecordLoader(ConsumeRecordView view) {
        super(view, PointType.CASH.getValue());
    }

}
