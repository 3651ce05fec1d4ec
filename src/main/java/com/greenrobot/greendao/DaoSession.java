/*
 * Holds the ProfileAlbum DAO for one session. The constructor copies the config DaoMaster
 * registered, gives the copy an identity scope of the requested type and builds the DAO on it.
 * clear drops the cached entities, so the next loads read from the database.
 */
package com.greenrobot.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.db.database.entity.ProfileAlbum;

/**
 * Session over the album database, in the form greenDAO's generator writes.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig profileAlbumDaoConfig;

    private final ProfileAlbumDao profileAlbumDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must come from DaoMaster, which registers this DAO class; the clone gives this
        // session a cache of its own.
        profileAlbumDaoConfig = daoConfigMap.get(ProfileAlbumDao.class).clone();
        profileAlbumDaoConfig.initIdentityScope(type);

        profileAlbumDao = new ProfileAlbumDao(profileAlbumDaoConfig, this);

        registerDao(ProfileAlbum.class, profileAlbumDao);
    }

    public void clear() {
        profileAlbumDaoConfig.clearIdentityScope();
    }

    public ProfileAlbumDao getProfileAlbumDao() {
        return profileAlbumDao;
    }
}
