/*
 * Receives new Firebase push tokens and always forwards each one to AppsFlyer for uninstall
 * tracking first; only a non-empty token saved during a signed-in session reaches storage and the
 * server.
 */
package com.cb.push

import android.text.TextUtils
import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.FirebaseMessagingService as BaseMessagingService
import storage.LanguageCache as PreferenceStore
import session.UserSession
import com.cb.http.repository.UserRepo

class FcmMessageServiceImp : BaseMessagingService() {
    override fun onDeletedMessages() {}

    override fun onNewToken(token: String) {
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)
        // The push token is only stored while a user is signed in
        if (TextUtils.isEmpty(UserSession.getInstance().getToken())) {
            return
        }
        if (TextUtils.isEmpty(token)) {
            return
        }
        // Persisted under "push_token" before the upload, so a local copy is kept even if the
        // upload fails.
        PreferenceStore.instance.prefs.putString("push_token", token)
        UserRepo.uploadFcmToken(token)
    }
}
