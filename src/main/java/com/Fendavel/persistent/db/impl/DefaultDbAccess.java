/*
 * Binds the shared CommonDb singleton to the common operations; DbExtension adds no methods of its
 * own.
 */
package com.Fendavel.persistent.db.impl;

import com.Fendavel.persistent.db.CommonDb;
import com.Fendavel.persistent.db.interfaces.DbExtension;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 默认数据库实现类
 */
public class DefaultDbAccess extends BaseDbAccess<CommonDb> implements DbExtension {
    public DefaultDbAccess() {
        super(CommonDb.getInstance());
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
