/*
 * Holds one DAO per IM table for a single session: it copies each table config from the master's
 * map, gives the copy an identity scope of the requested type and builds the DAO on it, then
 * registers each DAO under its entity class so generic session calls reach the right one.
 */
package com.database.im;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import chat.ChatMessage;
import e4.Conversation;
import e4.UserInfo;

/**
 * Session over the IM database, in the form greenDAO's generator writes.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig conversationDaoConfig;
    private final DaoConfig iMMessageDaoConfig;
    private final DaoConfig iMUserDaoConfig;

    private final ConversationDao conversationDao;
    private final IMMessageDao iMMessageDao;
    private final IMUserDao iMUserDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity cache; daoConfigMap must hold all three DAO
        // classes, or get returns null and this line throws.
        conversationDaoConfig = daoConfigMap.get(ConversationDao.class).clone();
        conversationDaoConfig.initIdentityScope(type);

        iMMessageDaoConfig = daoConfigMap.get(IMMessageDao.class).clone();
        iMMessageDaoConfig.initIdentityScope(type);

        iMUserDaoConfig = daoConfigMap.get(IMUserDao.class).clone();
        iMUserDaoConfig.initIdentityScope(type);

        conversationDao = new ConversationDao(conversationDaoConfig, this);
        iMMessageDao = new IMMessageDao(iMMessageDaoConfig, this);
        iMUserDao = new IMUserDao(iMUserDaoConfig, this);

        registerDao(Conversation.class, conversationDao);
        registerDao(ChatMessage.class, iMMessageDao);
        registerDao(UserInfo.class, iMUserDao);
    }

    public void clear() {
        // Empties the cached entity instances of all three tables, so later loads build fresh
        // objects from the database.
        conversationDaoConfig.clearIdentityScope();
        iMMessageDaoConfig.clearIdentityScope();
        iMUserDaoConfig.clearIdentityScope();
    }

    public ConversationDao getConversationDao() {
        return conversationDao;
    }

    public IMMessageDao getIMMessageDao() {
        return iMMessageDao;
    }

    public IMUserDao getIMUserDao() {
        return iMUserDao;
    }
}
