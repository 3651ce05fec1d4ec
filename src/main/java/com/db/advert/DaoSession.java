/*
 * Holds the AdvertPlayData DAO for one session. The constructor clones the config that DaoMaster
 * registered, gives the copy its own identity scope and builds the DAO on it. clear empties that
 * scope, so later loads read rows again instead of returning cached objects.
 */
package com.db.advert;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.cb.advert.db.AdvertPlayData;

/**
 * Session over the advert database, in the form greenDAO's generator writes.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig advertPlayDataDaoConfig;

    private final AdvertPlayDataDao advertPlayDataDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must come from DaoMaster, whose constructor registers this DAO class; cloning
        // keeps this session's cache apart from other sessions' caches.
        advertPlayDataDaoConfig = daoConfigMap.get(AdvertPlayDataDao.class).clone();
        advertPlayDataDaoConfig.initIdentityScope(type);

        advertPlayDataDao = new AdvertPlayDataDao(advertPlayDataDaoConfig, this);

        registerDao(AdvertPlayData.class, advertPlayDataDao);
    }

    public void clear() {
        advertPlayDataDaoConfig.clearIdentityScope();
    }

    public AdvertPlayDataDao getAdvertPlayDataDao() {
        return advertPlayDataDao;
    }
}
