package com.cb.main

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cb.basics.AppAlertDialog
import com.cb.loginui.LoginsActivity
import com.cb.mineui.dialog.RateAppDialog
import com.cb.router.provider.CallingServiceProvider
import com.cb.router.provider.SocketServiceProivderService
import com.cb.rtm.im.service.UserService
import com.cb.videocall.CommonCallManager
import com.cb.videocall.activity.CallActivity
import com.cb.videocall.activity.VideoFinishActivity
import com.cb.websocket.WebscoketManager
import com.google.protobuf.Any as ProtoAny
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocketListener
import okio.ByteString.Companion.toByteString
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.SocketApi
import toheart.pb.Basic
import com.net.httpworker.entity.getPayEventValue
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.service.ConversationService
import com.library.common.user.ConfigCenter
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import session.UserSession

/** What the main screen's presenter drives: the terms dialog, the upgrade check, the unread count,
 * the real-time link's token error and device conflict (the rating asked after a call: CallTest). */
@RunWith(AppTestRunner::class)
class MainScreenTest {

    @Before
    fun pointAtServer() {
        AppRunner.pointAtServer()
        // Earlier tests' main screens stay subscribed to the one EventBus of this JVM and would take
        // this test's link errors with their own app: this test's app gets a bus of its own.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    }

    private val state get() = AppRunner.server.state()

    /** Starts on [device] with a new link (not one an earlier test's account holds), logged in. */
    private fun startLinked(device: String): MainActivity {
        SocketServiceProivderService()().stop()
        return AppRunner.startOn(device).also { AppRunner.run(10000) { WebscoketManager.loggedIn } }
    }

    @Test
    fun termsDialogShowsOnceAndAnOldVersionIsAskedToUpgrade() {
        ConfigCenter.instance.prefs.sharedPreferences.edit().clear().commit() // a new device: no app config stored yet
        AppRunner.server.state().minVersionCode = Int.MAX_VALUE
        val main = try {
            AppRunner.startOn("main-screen-1")
        } finally {
            AppRunner.server.state().minVersionCode = 0
        }
        val dialogs = main.supportFragmentManager.fragments
        assertEquals(1, dialogs.count { it is ServicePrivacyDialog })
        val terms = dialogs.filterIsInstance<ServicePrivacyDialog>().single().requireView()
        assertEquals(state.config.get("index_dialog").asString, terms.findViewById<TextView>(R.id.tvContent1)!!.text.toString())
        assertEquals(1, dialogs.count { it is UpgradeDialog })
    }

    @Test
    fun theMessageTabShowsTheIMUnreadCount() {
        val main = AppRunner.startOn("main-screen-2")
        val badge = main.findViewById<TextView>(R.id.tv_new_message_count)!!
        val service = IMCore.getService(ConversationService::class.java)
        val conversation = service.generateConversation(UserSession.getInstance().uid, "2001")!!
        conversation.unreadCount = 3
        service.addConversation(conversation)
        AppRunner.run(7000) { badge.text.toString() == "3" }
        assertEquals("3", badge.text.toString())
    }

    @Test
    fun theFloatingGiftPackCountsDownAndRoutesItsOffer() {
        val main = AppRunner.startOn("main-screen-3")
        val pack = main.window.decorView.findViewById<View>(R.id.icon_img)!!.parent as GiftPackage
        AppRunner.run(3000) { pack.isShown }
        val countdown = pack.findViewById<TextView>(R.id.countdown_tv)!!
        val shown = countdown.text.toString()
        AppRunner.run(2500)
        assertNotEquals(shown, countdown.text.toString())
        pack.findViewById<View>(R.id.icon_img)!!.performClick()
        assertEquals("hover_icon", getPayEventValue().order_source)
    }

    @Test
    fun aRevokedTokenAndALoginOnAnotherDeviceEachSendTheUserBackToTheLoginScreen() {
        startLinked("main-screen-4")
        val user = state.account(UserSession.getInstance().uid.toLong())
        state.revokeTokens(user) // the server signs the user out: the link's next heartbeat is refused
        assertNotNull(AppRunner.startedIntent(LoginsActivity::class.java))
        assertEquals("Your login has expired, please log in again", ShadowToast.getTextOfLatestToast())
        assertEquals("", UserSession.getInstance().getToken())

        // Logged in again; the account logs in with its ID and password on another device and its link.
        startLinked("main-screen-4")
        assertEquals(user.id.toString(), UserSession.getInstance().uid)
        val token = state.accountLogin(user.id, user.password)!!.token()
        val login = Basic.Message.newBuilder().setPn(Basic.PbNum.Login)
            .setMsg(ProtoAny.pack(Basic.LoginRequest.newBuilder().setToken(token).build())).build()
        val other = OkHttpClient().newWebSocket(Request.Builder().url(SocketApi.of(AppRunner.server).url()).build(),
            object : WebSocketListener() {})
        other.send(login.toByteArray().toByteString())
        assertNotNull(AppRunner.startedIntent(LoginsActivity::class.java))
        assertEquals("Your account has logged in on another device", ShadowToast.getTextOfLatestToast())
        other.cancel()
        startLinked("main-screen-4") // the session back for later tests
    }
}
