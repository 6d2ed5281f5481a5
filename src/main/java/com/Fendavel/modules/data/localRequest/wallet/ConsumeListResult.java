/*
 * Parsed result holding a record count and a list of ConsumeRecord items read from the "data"
 * field.
 */
package com.Fendavel.modules.data.localRequest.wallet;

import android.support.annotation.NonNull;

import com.Fendavel.account.ConsumeRecord;
import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.modules.data.localRequest.BaseResult;
import com.nd.sdp.imapp.fix.Hack;

import java.util.ArrayList;
import java.util.List;

public class ConsumeListResult extends BaseResult {

    @FieldAlias(value = "recordnum")
    private int mRecordsCount;//此项为记录条数
    @FieldAlias(value = "data")
    private List<ConsumeRecord> mConsumeItemBeans;

    public ConsumeListResult() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @NonNull
    public List<ConsumeRecord> getConsumeItemBeans() {
        // Returns a new list on each call, empty when no data was parsed, so callers can change it
        // without touching the stored list.
        return mConsumeItemBeans == null ? new ArrayList<ConsumeRecord>() : new ArrayList<>(mConsumeItemBeans);
    }
}
