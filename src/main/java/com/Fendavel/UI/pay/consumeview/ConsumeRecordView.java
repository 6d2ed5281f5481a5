/*
 * Callbacks a loader drives: initAccount before each load, then showRecords with a batch or
 * showError.
 */
package com.Fendavel.UI.pay.consumeview;

import com.Fendavel.account.ConsumeRecord;

import java.util.List;

public interface ConsumeRecordView {
    
    void initAccount();
    
    void showRecords(List<ConsumeRecord> records);
    
    void showError(Throwable error);
}
