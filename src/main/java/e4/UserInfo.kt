package e4

/**
 * A user known to the IM (an anchor), row of the IMUser table. expired is the time the entry was
 * fetched; ext carries extra fields (onlineStatus, countryIcon, intimateValue, level, new_user,
 * city).
 */
class UserInfo {
    var id: Long? = null
    var uid: String? = null
    var nickname: String? = null
    var avatar: String? = null
    var expired: Long = 0
    var ext: HashMap<String, Any>? = null
}
