/*
 * Static accessors that fetch the HTTP and database modules from ModuleCache, keyed by their
 * interface class.
 */
package com.Fendavel.persistent;

import com.Fendavel.cache.ModuleCache;
import com.Fendavel.persistent.db.DbModule;
import com.Fendavel.persistent.http.HttpModule;

public class ModuleProvider {

    public static HttpModule getHttpModule() {
        return ModuleCache.getModule(HttpModule.class);
    }

    public static DbModule getDbModule() {
        return ModuleCache.getModule(DbModule.class);
    }
}
