/*
 * Runs the app's Firebase messaging service under Robolectric by handing it the intents Firebase
 * would deliver, then checks the effects. The first test logs in through the splash, then checks
 * the server account stores the new push token. The second marks the process as cached, so the
 * message arrives as in the background, and checks a single notification is posted with its title
 * and an intent that opens the splash screen. Each test points AppRunner at the server first.
 */
package com.cb.push

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.cb.main.AppRunner
import com.cb.main.AppTestRunner
import com.cb.main.SplashActivity
import com.cb.router.provider.SocketServiceProivderService
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.UserSession

/** Firebase Messaging's service of the app: the push token reaches the server, a message shows. */
@RunWith(AppTestRunner::class)
class FcmPushTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun pointAtServer() = AppRunner.pointAtServer()

    @Test
    fun aNewPushTokenOfTheLoggedInUserReachesTheServer() {
        AppRunner.follow(Intent(app, SplashActivity::class.java))
        // Stops the socket service the start brought up, so only the token upload is in play.
        SocketServiceProivderService()().stop()
        val user = AppRunner.server.state().account(UserSession.getInstance().uid.toLong())
        // Firebase hands the service a new token as its library does.
        Robolectric.buildService(FcmMessageServiceImp::class.java).create().get()
            .handleIntent(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-1"))
        // The token is sent asynchronously; the wait ends once the account has one.
        AppRunner.run(5000) { user.fcmToken != null }
        assertEquals("fcm-token-1", user.fcmToken)
    }

    @Test
    fun aNotificationMessageInTheBackgroundIsShownAndOpensTheApp() {
        // A cached importance makes the process count as being in the background, the case where a
        // notification message is shown instead of handed to the app.
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(am).setProcesses(listOf(ActivityManager.RunningAppProcessInfo(app.packageName, android.os.Process.myPid(), null)
            .apply { importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED }))
        Robolectric.buildService(FcmMessageServiceImp::class.java).create().get()
            .handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", "m-1")
                .putExtra("gcm.n.e", "1").putExtra("gcm.n.title", "Mia").putExtra("gcm.n.body", "sent you a photo"))
        // single() also asserts that exactly one notification was posted.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Mia", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(SplashActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component!!.className)
    }
}
