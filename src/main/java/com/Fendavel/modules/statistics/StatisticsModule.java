/*
 * Declares the contract for reporting an analytics event by key, bound to StatisticsModuleImpl.
 */
package com.Fendavel.modules.statistics;

import android.support.annotation.Keep;

import com.Fendavel.modules.Module;
import com.Fendavel.modules.ModuleBinding;

@ModuleBinding(implementation = StatisticsModuleImpl.class)
@Keep
public interface StatisticsModule extends Module {
    void doStatistics(String key);
}
