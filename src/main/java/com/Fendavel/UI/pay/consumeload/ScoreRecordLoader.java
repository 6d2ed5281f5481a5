/*
 * Loads score consume records by handing the PointType.SCORE value to the shared paging loader.
 */
package com.Fendavel.UI.pay.consumeload;

import com.Fendavel.UI.pay.consumeview.ConsumeRecordView;
import com.Fendavel.constant.PointType;

public class ScoreRecordLoader extends ConsumeRecordLoader {

    public ScoreRecordLoader(ConsumeRecordView view) {
        super(view, PointType.SCORE.getValue());
    }

}
