package com.Fendavel.modules.data.dataGetter;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.Fendavel.account.ConsumeRecord;
import com.Fendavel.component.ComponentConfig;
import com.Fendavel.net.request.ApiException;
import com.Fendavel.net.request.HttpRequestUtils;
import com.Fendavel.modules.data.fetcher.DataFetcher;
import com.Fendavel.modules.data.localRequest.wallet.BuyListRequest;
import com.Fendavel.modules.data.localRequest.wallet.ConsumeListResult;
import com.Fendavel.persistent.ModuleProvider;
import com.Fendavel.util.CommonUtils;
import com.ralrazo.CommData.DateInfo;
import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

/**
 * Fetches consumption records for one money type and date. It prefers the server while the network
 * is connected and falls back to the local user database. Non-empty server results are stamped
 * with the money type and saved locally, so later offline calls can find them there.
 */
@Keep
public class ConsumeRecordGetter implements DataFetcher<List<ConsumeRecord>> {
    /**
     * Used both as the local query key and as the value stamped onto every server record before
     * saving.
     */
    private final int mMoneyType;
    private final DateInfo mTarget;

    public ConsumeRecordGetter(int mMoneyType, DateInfo mTarget) {
        this.mMoneyType = mMoneyType;
        this.mTarget = mTarget;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @NonNull
    private List<ConsumeRecord> getFromLocal() {
        return ModuleProvider.getDbModule().getUserDb().queryMoneyByDate(mMoneyType, mTarget);
    }

    @NonNull
    private List<ConsumeRecord> getFromServer() {
        ConsumeListResult result = HttpRequestUtils.postRequest(new BuyListRequest(mMoneyType, mTarget),
                ConsumeListResult.class);
        return result.getConsumeItemBeans();
    }

    @Override
    public List<ConsumeRecord> get() {
        // Stays null unless the server call completes; null triggers the local fallback below.
        List<ConsumeRecord> ret = null;
        if (CommonUtils.isNetworkConnected(ComponentConfig.getAppContext())) {
            try {
                ret = getFromServer();
                // An empty server list is still returned as is: nothing is saved and the local
                // database is not consulted.
                if (ret.size() > 0) {
                    for (ConsumeRecord record : ret) {
                        record.setMoneyType(mMoneyType);
                    }
                    // Saved only after every record has its money type set.
                    ModuleProvider.getDbModule().getUserDb().saveOrUpdateList(ret);
                }
            } catch (ApiException e) {
                // An ApiException leaves ret null, so local records are used instead.
                e.printStackTrace();
            }

        }
        if (ret == null) {
            ret = getFromLocal();
        }
        return ret;
    }
}
