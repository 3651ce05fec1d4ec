/*
 * Runs at app startup through AndroidX Startup. It opens the writable database from DaoConfig and
 * passes one shared greenDAO session to the conversation, message and user managers.
 */
package com.cb.rtm.im

import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import com.cb.rtm.im.db.ConversationDbManager
import com.cb.rtm.im.db.IMMessageDbManager
import com.cb.rtm.im.db.IMUserDbManager
import com.database.im.DaoMaster
import app.database.DatabaseOpenHelper

class IMDatabaseInitializer : Initializer<Boolean> {


    /**
     * No other initializer has to run first.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> = mutableListOf()
    override fun create(context: Context): Boolean {

        Log.i("IMInitializer", "create")

        val config = DaoConfig()

        val helper = DatabaseOpenHelper(context, config)

        val database = helper.writableDb

        val daoSession = DaoMaster(database).newSession()

        ConversationDbManager.ins.daoSession = daoSession

        IMMessageDbManager.ins.daoSession = daoSession

        IMUserDbManager.ins.daoSession = daoSession

        // The Boolean carries no data; true only marks that setup finished.
        return true

    }
}
