/*
 * Tracks the logged-in user id and sets the RTM login flag, and caches user profiles in a map
 * backed by the IMUser table. getUser checks the map, then the table; getUserInfo adds a refresh
 * through the app's UserConfig when the profile is missing or stale, and stores what it fetches
 * through setUser. login does nothing but log an error until the RTM client exists.
 */
package com.cb.rtm.im.service.impl

import c4.UserInfoCallback
import com.cb.rtm.RtmManager
import com.cb.rtm.im.db.IMUserDbManager
import com.cb.rtm.im.service.UserService
import com.database.im.IMUserDao
import com.library.common.handler.ThreadPool
import e4.UserInfo
import f4.UserConfig
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import java.util.concurrent.ConcurrentHashMap

/**
 * RTM login/logout and the IM's user cache: users are kept in memory and in the IMUser table;
 * one unknown or older than a day is fetched again through the UserConfig the app set up.
 */
class UserServiceImpl : UserService {

    @Volatile
    private var loginUserId: String? = null

    @Volatile
    private var userConfig: UserConfig? = null

    /**
     * In-memory cache keyed by uid, filled by setUser and by getUser on a table hit.
     */
    private val users = ConcurrentHashMap<String, UserInfo>()

    override fun getLoginUserId(): String? = loginUserId

    override fun setUser(user: UserInfo?) {
        val uid = user?.uid ?: return
        users[uid] = user
        val dao = IMUserDbManager.ins.userDao()
        // Reusing the stored row's id makes insertOrReplace overwrite that row instead of adding a
        // second one for the same uid; a new uid gets a null id and so a new row.
        val stored = dao.queryBuilder().where(IMUserDao.Properties.Uid.eq(uid)).limit(1).list().firstOrNull()
        user.id = stored?.id
        dao.insertOrReplace(user)
    }

    override fun deleteUser(user: UserInfo?) {
        val uid = user?.uid ?: return
        users.remove(uid)
        // Deletes every table row with this uid through a delete query.
        IMUserDbManager.ins.userDao().queryBuilder().where(IMUserDao.Properties.Uid.eq(uid))
            .buildDelete().executeDeleteWithoutDetachingEntities()
    }

    override fun getUser(id: String?): UserInfo? {
        if (id.isNullOrEmpty()) return null
        users[id]?.let { return it }
        val stored = IMUserDbManager.ins.userDao().queryBuilder()
            .where(IMUserDao.Properties.Uid.eq(id)).limit(1).list().firstOrNull() ?: return null
        users[id] = stored
        return stored
    }

    override fun getUserInfo(userId: String?, listener: UserInfoCallback?) {
        if (userId.isNullOrEmpty()) {
            listener?.onResult(null)
            return
        }
        ThreadPool.runInBackground {
            var user = getUser(userId)
            // A profile is refetched when it is missing or when now minus its expired stamp
            // exceeds a day; e.g. a stamp 25 hours old triggers resolveAnchor, one 23 hours old
            // does not. If the fetch returns null, the old profile or null is delivered.
            if (user == null || System.currentTimeMillis() - user.expired > EXPIRE_MILLIS) {
                val fetched = userConfig?.resolveAnchor(userId)
                if (fetched != null) {
                    setUser(fetched)
                    user = fetched
                }
            }
            val result = user
            ThreadPool.runOnMainThread { listener?.onResult(result) }
        }
    }

    override fun setupUserConfig(config: UserConfig?) {
        // The previous config is released before the new one replaces it.
        userConfig?.release()
        userConfig = config
    }

    override fun isLogin(): Boolean = RtmManager.ins.loggedIn

    override fun login(userId: String?, token: String?) {
        if (userId.isNullOrEmpty()) return
        val client = RtmManager.ins.client
        if (client == null) {
            RtmManager.logError("login: RTM client not created")
            return
        }
        // The id is set before the login result arrives, so getLoginUserId returns it even if the
        // login then fails.
        loginUserId = userId
        client.login(token, userId, object : ResultCallback<Void> {
            override fun onSuccess(responseInfo: Void?) {
                RtmManager.ins.loggedIn = true
            }

            override fun onFailure(errorInfo: ErrorInfo?) {
                RtmManager.ins.loggedIn = false
                RtmManager.logError("login failed: $errorInfo")
            }
        })
    }

    override fun logout() {
        RtmManager.ins.loggedIn = false
        loginUserId = null
        RtmManager.ins.client?.logout(null)
    }

    companion object {
        /**
         * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
         */
        private const val EXPIRE_MILLIS = 24 * 60 * 60 * 1000L

        @JvmStatic
        fun updateUserAndNotify(service: UserServiceImpl, user: UserInfo, callback: UserInfoCallback?) {
            service.setUser(user)
            callback?.onResult(user)
        }
    }
}
