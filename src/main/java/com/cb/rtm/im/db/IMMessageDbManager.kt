package com.cb.rtm.im.db

import com.database.im.IMMessageDao
import com.database.im.DaoSession

/**
 * Holds the IM database session for the ChatMessage table; IMDatabaseInitializer sets [daoSession]
 * at startup.
 */
class IMMessageDbManager private constructor() {

    lateinit var daoSession: DaoSession

    fun messageDao(): IMMessageDao = daoSession.getIMMessageDao()

    companion object {
        val ins: IMMessageDbManager by lazy { IMMessageDbManager() }
    }
}
