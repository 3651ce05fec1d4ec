package com.cb.websocket

import android.content.Intent
import cn.thinkingdata.android.ThinkingAnalyticsSDK
import com.cb.main.AppRunner
import com.cb.main.AppTestRunner
import com.cb.main.SplashActivity
import com.cb.router.provider.SocketServiceProivderService
import com.google.protobuf.Any as ProtoAny
import event.EventMessage
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocketListener
import okio.ByteString.Companion.toByteString
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.UserSession
import stubs.server.SocketApi
import stubs.server.State
import toheart.pb.Basic
import java.util.concurrent.CopyOnWriteArrayList

/** The real-time link the main screen opens: login, heartbeats, pushed events, errors, reconnects. */
@RunWith(AppTestRunner::class)
class SocketLinkTest {
    private val socket get() = SocketApi.of(AppRunner.server)

    /** Hears the events the link posts on the app's EventBus. */
    class Events {
        val codes = CopyOnWriteArrayList<Int>()
        @Subscribe
        fun on(event: EventMessage) { codes.add(event.code) }
    }

    @Before
    fun pointAtServer() {
        AppRunner.pointAtServer()
        SocketServiceProivderService()().stop() // a link left open by an earlier test
    }

    @After
    fun stopLink() = SocketServiceProivderService()().stop()

    /** Starts the app as a user does and waits until its link has logged in and beats. */
    private fun startLoggedIn(): State.Account {
        val screen = AppRunner.follow(Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java))
        val user = AppRunner.server.state().account(UserSession.getInstance().uid.toLong())
        AppRunner.run(10000) { socket.online(user.id) }
        assertTrue("no link; the app settled on $screen", socket.online(user.id))
        val beats = user.heartbeats
        AppRunner.run(5000) { user.heartbeats > beats && user.appShowState >= 0 }
        return user
    }

    /** One start (a second start in one test class does not leave the splash, a start-up matter). */
    @Test
    fun loginHeartbeatsPushesReconnectAndDeviceConflict() {
        val user = startLoggedIn()
        val app = RuntimeEnvironment.getApplication()
        assertTrue(user.socketLogins > 0)
        assertEquals(0, user.callingStatus) // free: no call
        assertEquals(0, user.appShowState)  // the main screen is in the foreground
        val beats = user.heartbeats
        AppRunner.run(4000) { user.heartbeats > beats } // the next beat comes on the 3-second timer
        assertTrue(user.heartbeats > beats)

        // Pushed events reach what they name: who-liked-me opens its screen, a purchase is tracked
        // and reported back to the server.
        assertTrue(socket.push(user.id, 3001, """{"pop_code":"a","nickname":"Mia"}"""))
        var started: Intent? = null
        AppRunner.run(3000) { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        assertEquals("com.cb.chat.wholike", started!!.action)
        assertEquals("com.cb.chat.ui.WhoLikeMeActivity",
            app.packageManager.resolveActivity(started!!, 0)!!.activityInfo.name)
        assertEquals("Mia", org.json.JSONObject(started!!.getStringExtra("data")!!).getString("nickname"))
        assertTrue(socket.push(user.id, 5001, """{"fb_troas_id":7,"revenue":9.99}"""))
        AppRunner.run(5000) { user.troasReports.contains(7) }
        assertEquals(listOf(7), user.troasReports)
        val purchase = ThinkingAnalyticsSDK.sharedInstance(app, "", "").recordedEvents.last { it.getString("event") == "purchase_sev" }
        assertEquals(9.99, purchase.getJSONObject("properties").getDouble("revenue"), 0.0)

        // A lost link is dialled again and logs in again.
        val logins = user.socketLogins
        assertTrue(socket.drop(user.id))
        AppRunner.run(8000) { user.socketLogins > logins }
        assertEquals(logins + 1, user.socketLogins)

        // The same account logs in on the link from a second device: the app hears a device conflict.
        val events = Events().also { EventBus.getDefault().register(it) }
        val login = Basic.Message.newBuilder().setPn(Basic.PbNum.Login).setMsg(ProtoAny.pack(
            Basic.LoginRequest.newBuilder().setToken(UserSession.getInstance().getToken()).build())).build()
        val other = OkHttpClient().newWebSocket(Request.Builder().url(socket.url()).build(), object : WebSocketListener() {})
        other.send(login.toByteArray().toByteString())
        AppRunner.run(5000) { events.codes.isNotEmpty() }
        other.cancel()
        EventBus.getDefault().unregister(events)
        assertEquals(listOf(5203), events.codes)
    }
}
