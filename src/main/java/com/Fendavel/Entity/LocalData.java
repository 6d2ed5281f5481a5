/*
 * Database row that stores any object as text in the localData table. Its key is built from the
 * class name and the current language string. Its expiry time comes from CacheExpiry and the
 * server time. setResultObject keeps strings as they are and turns other objects into JSON.
 */
package com.Fendavel.Entity;

import android.support.annotation.Keep;

import com.Fendavel.core.json.JsonUtils;
import com.Fendavel.modules.ModuleProvider;
import com.Fendavel.persistent.db.CacheExpiry;
import com.orm.frame.annotation.Column;
import com.orm.frame.annotation.Id;
import com.orm.frame.annotation.NoAutoIncrement;
import com.orm.frame.annotation.NotNull;
import com.orm.frame.annotation.Table;
import com.orm.frame.annotation.Transient;

@Table(
        name = "localData",
        execAfterTableCreated = LocalData.INDEX
)
@Keep
public class LocalData<T> {
    /**
     * Run after the table is created, so lookups by type use an index.
     */
    static final String INDEX = "CREATE INDEX index_%s ON %s (type)";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_EXPIRE = "expire";

    @Column(column = COLUMN_ID)
    @Id
    @NotNull
    @NoAutoIncrement
    private String mCustomInfo = null;

    @Column(column = "type")
    private String mDataType;

    /**
     * Transient, so a row loaded through the no-arg constructor has a null target class.
     */
    @Transient
    private Class<T> mTargetClass;

    @Column(column = COLUMN_EXPIRE)
    private long mExpireTime;

    @Column(column = "mResult")
    public String mResult = null;

    /**
     * Example: for AccountConfig the id is "AccountConfig" plus the language string. The
     * constructor needs the language and account modules ready and a current login.
     */
    public LocalData(Class<T> clz) {
        this();
        mDataType = clz.getSimpleName();
        mTargetClass = clz;
        mCustomInfo = mDataType +
                ModuleProvider.getLanguageModule().getLanguageString();
        long version = ModuleProvider.getAccountModule().getCurrentLogin().calculateServerTime();
        mExpireTime = CacheExpiry.expiryTime(clz, version);
    }

    public LocalData() {
    }

    public String getResult() {
        return mResult;
    }

    public Class<T> getTargetClass() {
        return mTargetClass;
    }

    public String getUniqueId() {
        return mCustomInfo;
    }

    /**
     * Uses mDataType, so it needs the class constructor first; with the no-arg constructor the
     * prefix becomes "null". Example: type Foo and info 7 give "Foo_7" plus the language string.
     */
    public void setCustomInfo(String mCustomInfo) {
        this.mCustomInfo = mDataType + "_" + mCustomInfo +
                ModuleProvider.getLanguageModule().getLanguageString();
    }

    /**
     * A null object leaves the previous mResult unchanged. A String is stored as is rather than
     * quoted as JSON.
     */
    public void setResultObject(Object obj) {
        if (obj != null) {
            if (obj instanceof String)
                mResult = obj.toString();
            else
                mResult = JsonUtils.toJson(obj);
        }
    }
}
