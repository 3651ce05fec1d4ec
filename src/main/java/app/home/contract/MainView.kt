/*
 * Main screen callbacks for unread message counts, token and device errors, user load, version
 * updates, discover page state and prompt dialogs.
 */
package app.home.contract

import binder.ActivityBinder

interface MainView : ActivityBinder {

    fun updateImUnReadNum(count: Int)

    fun onAccountTokenError()
    fun onDeviceDisconnect()

    fun onUserLoad()

    fun needUpdateVersion()

    fun hasShowDiscoverPage(hasExistNewAnchorFeed: Boolean)

    fun onShowOtherGirlDialog(matchUserId: String)

    fun showRateScoreDialog()

    fun showServicePrivacyDialog()
}
