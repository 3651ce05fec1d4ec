/*
 * Sets the "user_is_reward_" preference to true when a successful account response shows positive
 * seconds or free_cards; nothing here clears it, and errors, unsuccessful responses or missing
 * data are ignored.
 */
package com.cb.home.presenter

import com.cb.http.BaseResponse
import com.net.httpworker.entity.profile.AccountData
import session.UserSession
import net.ResponseObserver

class AccountRewardCallback : ResponseObserver<AccountData>(null) {
    override fun handleResponse(serverResponse: BaseResponse<AccountData>?) {
        if (serverResponse?.isSuccess == true) {
            val accountData: AccountData = serverResponse.data ?: return
            val seconds = accountData.seconds
            val freeCards = accountData.free_cards
            // The flag is read first, so an already set flag is not written again; e.g. seconds 0
            // and free_cards 2 set it.
            if ((seconds > 0 || freeCards > 0) && !UserSession.getInstance().prefs.getBoolean(
                    "user_is_reward_",
                    false
                )
            ) {
                UserSession.getInstance().prefs.putBoolean("user_is_reward_", true)
            }
        }
    }

    override fun handleError(e: Throwable?) {}
}
