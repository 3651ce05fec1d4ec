package com.cb.rtm.im.db

import com.database.im.ConversationDao
import com.database.im.DaoSession

/**
 * Holds the IM database session for the Conversation table; IMDatabaseInitializer sets [daoSession]
 * at startup.
 */
class ConversationDbManager private constructor() {

    lateinit var daoSession: DaoSession

    fun conversationDao(): ConversationDao = daoSession.conversationDao

    companion object {
        val ins: ConversationDbManager by lazy { ConversationDbManager() }
    }
}
