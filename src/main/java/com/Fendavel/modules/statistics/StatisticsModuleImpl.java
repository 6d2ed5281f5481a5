/*
 * Forwards an analytics key as an onEvent operation through the AppFactory event trigger, using
 * the component's app context.
 */
package com.Fendavel.modules.statistics;

import android.support.annotation.Keep;

import com.Fendavel.component.ComponentConfig;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

@Keep
class StatisticsModuleImpl implements StatisticsModule {

    @Override
    public void doStatistics(String key) {
        // A null key sends nothing; otherwise the key gets an ASTRO_ prefix, so key login is
        // reported as ASTRO_login.
        if (null != key) {
            MapScriptable<String, String> mapScriptable = new MapScriptable<>();
            mapScriptable.put("operate_name", "onEvent");
            mapScriptable.put("operate_param", "ASTRO_" + key);
            AppFactory.instance().triggerEvent(ComponentConfig.getAppContext(), "appfactory_data_analytics_event", mapScriptable);
        }
    }

}
