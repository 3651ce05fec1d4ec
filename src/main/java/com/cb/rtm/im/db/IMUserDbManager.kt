package com.cb.rtm.im.db

import com.database.im.IMUserDao
import com.database.im.DaoSession

/**
 * Holds the IM database session for the UserInfo table; IMDatabaseInitializer sets [daoSession]
 * at startup.
 */
class IMUserDbManager private constructor() {

    lateinit var daoSession: DaoSession

    fun userDao(): IMUserDao = daoSession.getIMUserDao()

    companion object {
        val ins: IMUserDbManager by lazy { IMUserDbManager() }
    }
}
