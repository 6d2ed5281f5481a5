/*
 * Holds the BlockMonitorBeanDao for one session. The constructor copies that DAO's config from the
 * given map and gives the copy an identity scope of the requested type. It then builds the DAO
 * bound to this session and registers it for BlockMonitorBean. clear() empties that identity
 * scope.
 */
package com.nd.sdp.anrmonitor.bean;

import com.nd.sdp.imapp.fix.Hack;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig blockMonitorBeanDaoConfig;

    private final BlockMonitorBeanDao blockMonitorBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope instead of initializing one on the
        // config object held in the map.
        blockMonitorBeanDaoConfig = daoConfigMap.get(BlockMonitorBeanDao.class).clone();
        blockMonitorBeanDaoConfig.initIdentityScope(type);

        blockMonitorBeanDao = new BlockMonitorBeanDao(blockMonitorBeanDaoConfig, this);

        registerDao(BlockMonitorBean.class, blockMonitorBeanDao);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    
    public void clear() {
        blockMonitorBeanDaoConfig.getIdentityScope().clear();
    }

    public BlockMonitorBeanDao getBlockMonitorBeanDao() {
        return blockMonitorBeanDao;
    }

}
