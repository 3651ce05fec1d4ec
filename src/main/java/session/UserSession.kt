package session

import activity.AppContextHolder
import storage.SharedPrefsUtil

/**
 * The logged-in user: login and profile data kept in the "user_info" prefs file
 * (user_token, user_id, user_name, user_photo, user_gender, login_type, user_role, user_is_vip ...).
 */
class UserSession private constructor() {

    companion object {
        private val single by lazy { UserSession() }

        @JvmStatic
        fun getInstance(): UserSession = single
    }

    @JvmField
    val prefs: SharedPrefsUtil = SharedPrefsUtil(AppContextHolder.context, "user_info")

    /** The user id, "" when not logged in. */
    val uid: String
        get() = prefs.getString("user_id", "")

    fun getToken(): String = prefs.getString("user_token", "")

    val isLoggedIn: Boolean
        get() = getToken().isNotEmpty()

    fun getNickname(): String = prefs.getString("user_name", "")

    fun getAvatar(): String = prefs.getString("user_photo", "")

    /** The user's role; role 4 is the limited (review) account. */
    val userType: Int
        get() = prefs.getInt("user_role", 0)

    val isVip: Boolean
        get() = prefs.getBoolean("user_is_vip", false)

    /** Guest login is login type 3. */
    val isGuest: Boolean
        get() = prefs.getInt("login_type", 0) == 3

    fun isReviewMode(): Boolean = userType == 4

    fun isSocialLoginHidden(): Boolean = userType == 4

    fun isShareDisabled(): Boolean = userType == 4

    fun shouldCallDirectly(): Boolean = userType == 4

    fun hasRecharged(): Boolean = prefs.getBoolean("user_has_recharged", false)

    fun utmContent(): String = uid

    fun utmMedium(): String = getNickname()
}
