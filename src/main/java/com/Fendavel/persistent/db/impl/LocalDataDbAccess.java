/*
 * Serves per-user data from the UserDataDb singleton. Construction purges expired LocalData rows,
 * loadLocalData decodes a stored entry's JSON into its target class, and queryMoneyByDate lists
 * consumption records. On account change mDb is fetched again, so later calls reach the current
 * user's database.
 */
package com.Fendavel.persistent.db.impl;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.Fendavel.Entity.LocalData;
import com.Fendavel.account.ConsumeRecord;
import com.Fendavel.core.json.JsonUtils;
import com.Fendavel.modules.AccountChangeListener;
import com.Fendavel.persistent.db.UserDataDb;
import com.Fendavel.persistent.db.interfaces.LocalDataDbOperations;
import com.ralrazo.CommData.DateInfo;
import com.nd.sdp.imapp.fix.Hack;
import com.orm.frame.sqlite.Selector;
import com.orm.frame.sqlite.WhereBuilder;

import java.util.ArrayList;
import java.util.List;

public class LocalDataDbAccess extends BaseDbAccess<UserDataDb> implements AccountChangeListener, LocalDataDbOperations {
    public LocalDataDbAccess() {
        super(UserDataDb.getInstance());
        // 清除已过期的本地数据
        WhereBuilder whereBuilder = WhereBuilder.b("expire", "<", System.currentTimeMillis());
        mDb.deleteWhere(LocalData.class, whereBuilder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onAccountChanged(String uid) {
        mDb = UserDataDb.getInstance();
    }

    @Nullable
    @Override
    public <T> T loadLocalData(@NonNull LocalData<T> localData) {
        // Locks on the target Class object, so loads for the same target type run one at a time,
        // along with any other code locking that Class.
        synchronized (localData.getTargetClass()) {
            Selector selector = Selector.from(LocalData.class).where("id", "=", localData.getUniqueId());
            LocalData tempData = mDb.findFirst(selector);
            T targetData = null;
            // A missing row or an empty stored result yields null instead of a parse attempt.
            if (tempData != null && !TextUtils.isEmpty(tempData.getResult())) {
                targetData = JsonUtils.fromJson(localData.getTargetClass(), tempData.getResult());
            }
            return targetData;
        }
    }

    @NonNull
    @Override
    public List<ConsumeRecord> queryMoneyByDate(int action, @NonNull DateInfo dateInfo) {
        WhereBuilder whereBuilder = WhereBuilder.b("money_type", "=", action)
                .and("date", "<=", dateInfo.getFormatDateStr());
        // Reads mDb once, so the whole query uses one database even if onAccountChanged swaps it.
        UserDataDb db = mDb;
        List<ConsumeRecord> records = db.findAll(whereBuilder, ConsumeRecord.class);
        return records != null ? records : new ArrayList<ConsumeRecord>();
    }
}
