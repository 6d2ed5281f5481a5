/*
 * Base for paid per-person results. A getter loads the stored copy or fetches one, asks the
 * payment module whether its rule id and consume info are paid, and marks the result consumed when
 * they are or when no payment is needed. A demo person is always marked consumed. When a consumed
 * result still contains the not-consumed text from string resources, the data is fetched again and
 * stored only once that text is gone.
 */
package com.Fendavel.modules.data.dataGetter;

import android.util.Log;

import com.Fendavel.Entity.Consumable;
import com.Fendavel.Entity.PaymentDetail;
import com.Fendavel.Entity.PeopleInfo;
import com.Fendavel.UI.R;
import com.Fendavel.component.ComponentConfig;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.core.json.JsonUtils;
import com.nd.sdp.imapp.fix.Hack;

public abstract class PeopleDataGetter2<OUTPUT extends Consumable> extends DataGetter<OUTPUT> {
    static final String TAG = "ConsumableDataGetter";
    protected PeopleInfo mInfo;
    /**
     * Read from app resources at construction, so the app context must already be available.
     */
    protected String mNotConsumed = ComponentConfig.getAppContext().getString(R.string.name_not_consumed);

    PeopleDataGetter2(){
    }

    PeopleDataGetter2(PeopleInfo info){
        mInfo = info;
        // 永不执行，仅保留对 Hack 类的引用
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    abstract int getRuleId();

    /**
     * If the JSON still holds the not-consumed text, fetch again, and store the new copy only when
     * the text is gone. Returns the refetched object, which may still hold the text, or result when
     * the refetch gives null.
     */
    private OUTPUT fixNotConsumedProblem(OUTPUT result){
        String temp = JsonUtils.toJson(result);
        OUTPUT temp2;
        if(temp != null && temp.contains(mNotConsumed)){
            Log.d(TAG, "get data from server again");
            temp2 = getDataFromSever();
            if(temp2 != null){
                temp = JsonUtils.toJson(temp2);
                if(temp != null && !temp.contains(mNotConsumed)){
                    temp2.setConsumed();
                    saveOrUpdate(temp2);
                }
            }
        } else {
            temp2 = result;
        }
        return temp2 != null ? temp2 : result;
    }

    protected boolean isNeedConsume(OUTPUT obj){
        return true;
    }

    protected boolean checkConsumeStatus(OUTPUT obj){
        try {
            // Any failure, including one from getRuleId or getConsumeInfo, ends in false with no
            // payment detail attached.
            PaymentDetail detail = ModuleProvider.getPayModule().getPaymentDetail(getRuleId(), getConsumeInfo());
            if(detail.isSuccess()){
                obj.setConsumed();
                return true;
            }
            obj.setPaymentDetail(detail);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    String getConsumeInfo() {
        return getCustomInfo();
    }

    @Override
    public OUTPUT get() {
        // Unlike the base get, exceptions from the local load are not caught.
        OUTPUT result = getDataFromLocal();
        boolean needConsume = false;

        if(result != null){
            if(mInfo != null && mInfo.isDemo()){
                result.setConsumed();
            }else if(!result.isConsumed()) {
                needConsume = isNeedConsume(result);
                if (needConsume && checkConsumeStatus(result)) {
                    result.setConsumed();
                    saveOrUpdate(result);
                    result = fixNotConsumedProblem(result);
                }
            }else {
                result = fixNotConsumedProblem(result);
            }
        }else{
            result = getDataFromSever();
            if(result == null)
                return null;
            // A fresh result is saved whether or not payment succeeded, with the payment detail
            // attached when the check returned an unsuccessful one.
            needConsume = isNeedConsume(result);
            if(needConsume)
                checkConsumeStatus(result);
            saveOrUpdate(result);
        }
        // Covers results that need no payment. For example, a stored unpaid copy where
        // isNeedConsume is false skips the check, is marked consumed here and is returned without
        // being saved.
        if(!needConsume)
            result.setConsumed();
        return result;
    }

}
