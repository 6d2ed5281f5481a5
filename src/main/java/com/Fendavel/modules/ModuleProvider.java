/*
 * Static entry points that hand out the shared module instances held by ModuleCache. Each named
 * getter passes its interface to getModule, so it returns the same cached object on every call, or
 * null when the interface has no usable binding.
 */
package com.Fendavel.modules;

import com.Fendavel.cache.ModuleCache;
import com.Fendavel.modules.account.AccountModule;
import com.Fendavel.modules.config.ConfigModule;
import com.Fendavel.modules.data.DataModule;
import com.Fendavel.modules.language.LanguageModule;
import com.Fendavel.modules.notify.NotifyModule;
import com.Fendavel.modules.pay.PayModule;
import com.Fendavel.modules.people.PeopleInfoModule;
import com.Fendavel.modules.statistics.StatisticsModule;

public class ModuleProvider {
    /**
     * Any module type can be requested here; a type fetched this way shares its cached instance
     * with the matching named getter.
     */
    public static <T extends Module> T getModule(Class<T> moduleType) {
        return ModuleCache.getModule(moduleType);
    }

    public static DataModule getDataModule() {
        return getModule(DataModule.class);
    }

    public static PeopleInfoModule getPeopleInfoModule() {
        return getModule(PeopleInfoModule.class);
    }

    public static AccountModule getAccountModule() {
        return getModule(AccountModule.class);
    }

    public static PayModule getPayModule() {
        return getModule(PayModule.class);
    }

    public static ConfigModule getConfigModule() {
        return getModule(ConfigModule.class);
    }

    public static NotifyModule getNotifyModule() {
        return getModule(NotifyModule.class);
    }

    public static LanguageModule getLanguageModule() {
        return getModule(LanguageModule.class);
    }

    public static StatisticsModule getStatisticsModule() {
        return getModule(StatisticsModule.class);
    }
}
