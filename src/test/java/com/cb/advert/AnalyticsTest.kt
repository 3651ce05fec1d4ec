/*
 * Starts the app on a fresh guest device and reads the events the analytics SDK recorded, checking
 * that one register event is tied to the new account's uid with the visitor_login login type,
 * after the splash's loading_page event.
 */
package com.cb.advert

import cn.thinkingdata.android.ThinkingAnalyticsSDK
import com.cb.main.AppRunner
import com.cb.main.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import session.UserSession

/** AnalyticsTracker's events, as SocialApp sets it up, reach the ThinkingData stand-in. */
@RunWith(AppTestRunner::class)
class AnalyticsTest {

    @Before
    fun pointAtServer() = AppRunner.pointAtServer()

    @Test
    fun aNewGuestsFirstStartIsTrackedAsItsAccountsRegisterEvent() {
        val app = RuntimeEnvironment.getApplication()
        AppRunner.startOn("analytics-guest")
        val uid = UserSession.getInstance().uid
        val events = ThinkingAnalyticsSDK.sharedInstance(app, "", "").recordedEvents
        // single fails when no register event carries this uid and also when more than one does,
        // so a repeated register on the same start fails too.
        val register = events.single { it.getString("event") == "register" && it.optString("account_id") == uid }
        assertEquals("visitor_login", register.getJSONObject("properties").getString("login_type"))
        // The splash's own event came first, before the account was known.
        assertTrue(events.indexOfFirst { it.getString("event") == "loading_page" } in 0 until events.indexOf(register))
    }
}
