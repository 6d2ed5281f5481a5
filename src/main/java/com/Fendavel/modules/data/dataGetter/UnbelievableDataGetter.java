/*
 * Base for getters whose results must be paid for; it changes only how consumption is checked.
 * Without force it defers to the parent's check. With force it retries the parent check until it
 * succeeds or MAX_QUERY_COUNT attempts are spent, pausing between tries.
 */
package com.Fendavel.modules.data.dataGetter;

import android.support.annotation.Keep;
import android.util.Log;

import com.Fendavel.Entity.Consumable;
import com.Fendavel.Entity.PeopleInfo;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 执行请求时必须支付的数据获取器 如果强制则在检测消费失败时再检查几次
 */
@Keep
public abstract class UnbelievableDataGetter<OUTPUT extends Consumable> extends PeopleDataGetter2<OUTPUT> {

    /**
     * With a 100 ms pause after each failed try, a forced check that never succeeds takes about 10
     * × 100 ms = 1 s before it returns false.
     */
    private static final int MAX_QUERY_COUNT = 10;

    private final boolean mForce;

    /**
     * This constructor passes no profile to the parent.
     */
    UnbelievableDataGetter(boolean force) {
        mForce = force;
    }

    UnbelievableDataGetter(PeopleInfo info, boolean force) {
        super(info);
        mForce = force;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected boolean checkConsumeStatus(OUTPUT consumable) {
        boolean status = false;
        if (!mForce) {
            return super.checkConsumeStatus(consumable);
        } else {
            int queryCount = 0;
            while (!status && queryCount < MAX_QUERY_COUNT) {
                status = super.checkConsumeStatus(consumable);
                if (status) {
                    return true;
                }
                try {
                    // The pause runs on the caller's thread and blocks it between tries.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // An interrupt only cuts the current pause short; the loop goes on counting.
                    e.printStackTrace();
                }
                queryCount++;
                Log.e("ConsumableDataGetter", "checkConsumeStatus: " + queryCount);
            }
        }
        // Reached only in forced mode after every try has failed, so the value here is false.
        return status;
    }
}
