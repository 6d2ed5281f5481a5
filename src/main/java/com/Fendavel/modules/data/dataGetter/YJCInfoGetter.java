package com.Fendavel.modules.data.dataGetter;

import android.support.annotation.Keep;

import com.Fendavel.Entity.YjcInfo;
import com.Fendavel.component.ComponentConfig;
import com.Fendavel.modules.data.fetcher.DataFetcher;
import com.TortaRex.manager.CalendarManager;
import com.ralrazo.CommData.DateInfo;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 宜忌查询器
 */
@Keep
public class YJCInfoGetter implements DataFetcher<YjcInfo> {

    private DateInfo mDateInfo;

    public YJCInfoGetter(DateInfo info) {
        mDateInfo = info;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Filled from the local calendar data source, not over the network. If fillDayInfo reports
     * failure, null is returned and the partly filled object is dropped.
     */
    @Override
    public YjcInfo get() {
        YjcInfo info = new YjcInfo();
        boolean success = CalendarManager.getInstance(ComponentConfig.getAppContext()).getDataSource().fillDayInfo(mDateInfo, info);
        if (!success) {
            return null;
        }
        return info;
    }
}
