/*
 * Gives the database helper the greenDAO DAO classes for conversations, messages and users,
 * building a new list on every call.
 */
package com.cb.rtm.im

import com.database.im.ConversationDao
import com.database.im.IMMessageDao
import com.database.im.IMUserDao
import app.database.DaoClassProvider
import org.greenrobot.greendao.AbstractDao

class DaoConfig : DaoClassProvider {

    override fun getDaoClasses(): List<Class<out AbstractDao<*, *>>> {

        return mutableListOf(
            ConversationDao::class.java,
            IMMessageDao::class.java,
            IMUserDao::class.java
        )
    }

}
