package com.Fendavel.modules.data.dataGetter;

import com.Fendavel.component.ComponentConfig;
import com.Fendavel.util.CommonUtils;
import com.nd.sdp.imapp.fix.Hack;

/**
 * Same read path as DataGetter (demo text or local cache first, then the server), for data that is
 * not paid for. Offline, the server is not asked and a cache miss gives null instead of a network
 * error; a subclass that wants the error overrides canGetDataFromServer. A null result is never
 * stored, so a failed fetch does not leave an empty cache row.
 */
public abstract class BaseDataGetter<OUTPUT> extends DataGetter<OUTPUT> {

    public BaseDataGetter() {
        // 永不执行，仅保留对 Hack 类的引用
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected boolean canGetDataFromServer() {
        return CommonUtils.isNetworkConnected(ComponentConfig.getAppContext());
    }

    @Override
    void saveOrUpdate(OUTPUT result) {
        if (result != null) {
            super.saveOrUpdate(result);
        }
    }
}
