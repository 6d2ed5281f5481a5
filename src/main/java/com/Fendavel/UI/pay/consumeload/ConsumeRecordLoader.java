/*
 * Pages backwards in time through consume records of one money type, starting from today. Each
 * load() first calls view.initAccount, then runs a task that asks the pay module for records at
 * the current date cursor. On success it either moves the cursor or clears hasMore, then passes
 * the batch to view.showRecords; failures go to view.showError. The date and hasMore fields carry
 * over between calls, so each successful load decides where the next one starts.
 */
package com.Fendavel.UI.pay.consumeload;

import com.Fendavel.UI.pay.consumeview.ConsumeRecordView;
import com.Fendavel.account.ConsumeRecord;
import com.Fendavel.common.ThrowableHandler;
import com.Fendavel.task.ResultListener;
import com.Fendavel.task.TaskBuilder;
import com.Fendavel.task.Work;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.util.CalendarUtil;
import com.ralrazo.CommData.DateInfo;

import java.util.List;

public class ConsumeRecordLoader implements ConsumeRecordSource {
    
    private ConsumeRecordView view;
    private int moneyType;
    private DateInfo date;
    /**
     * Starts true and is only ever set to false, so once a short batch arrives canLoadMore stays
     * false for the rest of this loader's life.
     */
    private boolean hasMore = true;

    /**
     * Package-private, so only loaders in this package choose the money type; the date cursor
     * begins at today.
     */
    ConsumeRecordLoader(ConsumeRecordView view, int moneyType) {
        this.view = view;
        this.moneyType = moneyType;
        date = DateInfo.getToday();
    }
    
    public int getMoneyType() {
        return moneyType;
    }

    @Override
    public void load() {
        view.initAccount();
        
        new TaskBuilder<List<ConsumeRecord>>().setWork(new Work() {
            
            public List<ConsumeRecord> getRecords() {
                // Reads the date field when the task runs, so it sees the cursor left by the
                // previous successful load.
                return ModuleProvider.getPayModule().getConsumeRecord(moneyType, date);
            }
            
            @Override
            public Object call() {
                return getRecords();
            }
        }).addSuccessListener(new ResultListener<List<ConsumeRecord>>() {
            @Override
            public void onSuccess(List<ConsumeRecord> result) {
                int size = result.size();
                // 满 100 条时，下次从最后一条记录的前一天继续加载
                if (size >= 100) {
                    // The pre-decrement turns the count into the last index, so a batch of 100
                    // reads record 99.
                    DateInfo firstRecordDate = new DateInfo(result.get(--size).getBusinessDate());
                    date = CalendarUtil.addDays(-1, firstRecordDate);
                } else {
                    // Fewer than 100 records is taken as the end of the data.
                    hasMore = false;
                }
                
                // The batch is shown whether or not more remain, including an empty list.
                view.showRecords(result);
            }
        }).addErrorListener(new ThrowableHandler() {
            
            @Override
            protected void onError2(Throwable e) {
                view.showError(e);
            }

        }).execute();
    }

    @Override
    public boolean canLoadMore() {
        return hasMore;
    }

}
