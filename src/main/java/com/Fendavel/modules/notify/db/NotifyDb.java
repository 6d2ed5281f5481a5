/*
 * Database access for notification records that turns a stored record's JSON value into a bean of
 * the requested class.
 */
package com.Fendavel.modules.notify.db;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.Fendavel.modules.notify.NotifyRecord;
import com.Fendavel.core.json.JsonUtils;
import com.Fendavel.persistent.db.impl.DefaultDbAccess;
import com.Fendavel.persistent.db.interfaces.IExtendDb;
import com.orm.frame.sqlite.Selector;

@Keep
public class NotifyDb extends DefaultDbAccess implements IExtendDb {

    public NotifyDb() {
    }

    public <T> T getNotifyBean(@NonNull NotifyRecord notifyRecord, Class<T> t) {
        // Only the record id of the argument is used; the row is reloaded, so the value parsed is
        // the stored one.
        Selector selector = Selector.from(NotifyRecord.class).where("id", "=", notifyRecord.getRecordId());
        NotifyRecord record = (NotifyRecord) mDb.findFirst(selector);
        // Returns null both when no row matches and when the row has no value, so callers cannot
        // tell these cases apart.
        if (record == null || record.getValue() == null) {
            return null;
        } else {
            return JsonUtils.fromJson(t, record.getValue());
        }
    }
}
