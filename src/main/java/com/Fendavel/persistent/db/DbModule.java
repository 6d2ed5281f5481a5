/*
 * Database module bound to DbModuleImpl: a common store, typed extension databases looked up by
 * class, and a per-user store that follows account changes.
 */
package com.Fendavel.persistent.db;

import android.support.annotation.Keep;

import com.Fendavel.modules.AccountChangeListener;
import com.Fendavel.modules.ModuleBinding;
import com.Fendavel.persistent.db.interfaces.DbExtension;
import com.Fendavel.persistent.db.interfaces.IExtendDb;
import com.Fendavel.persistent.db.interfaces.LocalDataDbOperations;

@Keep
@ModuleBinding(implementation = DbModuleImpl.class)
public interface DbModule extends AccountChangeListener {

    DbExtension getCommonDb();

    <T extends IExtendDb> T getExtendDb(Class<T> clazz);

    LocalDataDbOperations getUserDb();
}
