package com.cb.match

import com.cb.http.model.UserModel
import com.net.httpworker.entity.UserData

/**
 * Stores the user info the matching screen reloads on resume; a failed load (null) keeps the
 * stored user.
 */
class UserInfoObserver : UserModel.Callback<UserData> {
    override fun onResult(result: UserData?) {
        if (result != null) {
            UserData.saveUser(result)
        }
    }
}
