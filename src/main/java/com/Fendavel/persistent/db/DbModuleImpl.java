/*
 * Holds one common and one per-user accessor, both created in the constructor, and hands out
 * extension databases from DbProvider by class.
 */
package com.Fendavel.persistent.db;

import android.support.annotation.Keep;

import com.Fendavel.cache.DbProvider;
import com.Fendavel.persistent.db.impl.DefaultDbAccess;
import com.Fendavel.persistent.db.impl.LocalDataDbAccess;
import com.Fendavel.persistent.db.interfaces.DbExtension;
import com.Fendavel.persistent.db.interfaces.IExtendDb;
import com.Fendavel.persistent.db.interfaces.LocalDataDbOperations;

@Keep
class DbModuleImpl implements DbModule {

    private LocalDataDbAccess mUserDbOperator;
    private DefaultDbAccess mCommonDbOperator;

    /*package*/ DbModuleImpl() {
        mUserDbOperator = new LocalDataDbAccess();
        mCommonDbOperator = new DefaultDbAccess();
    }

    @Override
    public DbExtension getCommonDb() {
        return mCommonDbOperator;
    }

    @Override
    public <T extends IExtendDb> T getExtendDb(Class<T> clazz) {
        // Each call goes to DbProvider; no instance is kept in this class.
        return DbProvider.getInstance(clazz);
    }

    @Override
    public LocalDataDbOperations getUserDb() {
        return mUserDbOperator;
    }

    @Override
    public void onAccountChanged(String newAccount) {
        // Only the user accessor is told about the new account; the common accessor is left as it
        // is.
        mUserDbOperator.onAccountChanged(newAccount);
    }

}
