package com.cb.main

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import session.UserSession

/** The start: splash, guest login against the stand-in server, main screen with its tabs. */
@RunWith(AppTestRunner::class)
class StartTest {

    @Before
    fun pointAtServer() = AppRunner.pointAtServer()

    @Test
    fun newGuestReachesMainScreenAndKeepsAccount() {
        val app = RuntimeEnvironment.getApplication()
        val screen = AppRunner.follow(Intent(app, SplashActivity::class.java))
        println(AppRunner.describe(screen))
        assertEquals(MainActivity::class.java, screen.javaClass)
        val uid = UserSession.getInstance().uid
        assertNotNull(AppRunner.server.state().account(uid.toLong()))

        // A second start with the same device logs into the same account.
        UserSession.getInstance().prefs.putString("user_token", "")
        val again = AppRunner.follow(Intent(app, SplashActivity::class.java))
        assertEquals(MainActivity::class.java, again.javaClass)
        assertEquals(uid, UserSession.getInstance().uid)
    }
}
