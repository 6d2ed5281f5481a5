/*
 * Base for results that carry a lock state. A stored copy that is already unlocked is returned
 * without a network call. A locked stored copy, or a fresh server result, is first stamped with
 * the status code and message from a share request keyed by statusKey and the service code, and
 * then saved.
 */
package com.Fendavel.modules.data.dataGetter;

import com.Fendavel.Entity.LockInfo;
import com.Fendavel.Entity.UnlockResult;
import com.Fendavel.modules.data.localRequest.share.ShareRequest;
import com.nd.sdp.imapp.fix.Hack;

public abstract class UnlockableDataGetter<OUTPUT extends LockInfo> extends DataGetter {
    private String statusKey;

    UnlockableDataGetter(String statusKey){
        this.statusKey = statusKey;
        // 永不执行，仅保留对 Hack 类的引用
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    abstract int getServiceCode();

    private void saveWithStatus(OUTPUT result) {
        if (result != null) {
            try {
                // The service code is sent as text; for example, 30001 becomes "30001".
                ShareRequest param = new ShareRequest(statusKey, "" + getServiceCode());
                UnlockResult status =mHttpModule.post(param, UnlockResult.class);
                result.setStatus(status.getCode());
                result.setLockDesc(status.getMsg());
                saveOrUpdate(result);
            } catch (Exception e) {
                e.printStackTrace();
                // A failed status query still saves the result as it stands.
                saveOrUpdate(result);
            }
        }
    }


    public OUTPUT loadOrFetch() {
        OUTPUT result = (OUTPUT) getDataFromLocal();
        if (result != null) {
            if (!result.isUnlock()) {
                saveWithStatus(result);
            }
        } else {
            result = (OUTPUT) getDataFromSever();
            saveWithStatus(result);
        }
        return result;
    }

    @Override
    public Object get() {
        return loadOrFetch();
    }
}
