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
import com.cb.homeui.startApp
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.service.ConversationService
import com.library.common.user.ConfigCenter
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
 * the real-time link's token error and device conflict, the rating asked after a call. */
@RunWith(AppTestRunner::class)
class MainScreenTest {

    @Before
    fun pointAtServer() = AppRunner.pointAtServer()

    /** Starts the app on its own device: a guest account that no earlier test's link holds. */
    private fun startOn(device: String): MainActivity {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, device)
        return startApp()
    }

    private val state get() = AppRunner.server.state()

    /** Starts on [device] with a new link (not one an earlier test's account holds), logged in. */
    private fun startLinked(device: String): MainActivity {
        SocketServiceProivderService()().stop()
        return startOn(device).also { AppRunner.run(10000) { WebscoketManager.loggedIn } }
    }

    /** The activity of [cls] the app starts next (others started meanwhile are let go), or null. */
    private fun started(cls: Class<out Activity>, millis: Long = 8000): Intent? {
        var intent: Intent? = null
        AppRunner.run(millis) {
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                ?.takeIf { it.component?.className == cls.name }?.also { intent = it } != null
        }
        return intent
    }

    @Test
    fun termsDialogShowsOnceAndAnOldVersionIsAskedToUpgrade() {
        ConfigCenter.instance.prefs.sharedPreferences.edit().clear().commit() // a new device: no app config stored yet
        AppRunner.server.state().minVersionCode = Int.MAX_VALUE
        val main = try {
            startOn("main-screen-1")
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
        val main = startOn("main-screen-2")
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
        val main = startOn("main-screen-3")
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
        assertNotNull(started(LoginsActivity::class.java))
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
        assertNotNull(started(LoginsActivity::class.java))
        assertEquals("Your account has logged in on another device", ShadowToast.getTextOfLatestToast())
        other.cancel()
        startLinked("main-screen-4") // the session back for later tests
    }

    @Test
    fun closingACallsSettlementScreenAsksTheUserToRateTheApp() {
        val main = startOn("main-screen-5")
        AppRunner.run(10000) { IMCore.getService(UserService::class.java).isLogin() }
        AppRunner.run(1500) // the call manager polls for the login each second
        synchronized(state) { state.account(UserSession.getInstance().uid.toLong()).diamonds = 100 }
        CallingServiceProvider.call("anchor_profile_page", "2001")
        val call = Robolectric.buildActivity(CallActivity::class.java, started(CallActivity::class.java)).setup().get()
        AppRunner.run(10000) { CommonCallManager.instance.callState == 2 }
        call.findViewById<View>(R.id.iv_call_close)!!.performClick()
        AppRunner.run(500)
        (call as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<AppAlertDialog>().single()
            .requireView().findViewById<View>(R.id.confirm_button)!!.performClick()
        val finish = Robolectric.buildActivity(VideoFinishActivity::class.java, started(VideoFinishActivity::class.java)).setup().get()
        assertEquals(0, main.supportFragmentManager.fragments.count { it is RateAppDialog })
        // The screen closes on its confirm with a tag picked (a back press does not finish it under Robolectric).
        val tags = finish.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.score_text_recycler)!!
        AppRunner.run(6000) { (tags.adapter?.itemCount ?: 0) > 1 }
        tags.measure(0, 0); tags.layout(0, 0, 1000, 1000)
        tags.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.score_tv)!!.performClick()
        finish.findViewById<View>(R.id.tv_finish_confirm)!!.performClick()
        AppRunner.run(1000)
        assertTrue(finish.isFinishing)
        assertEquals(1, main.supportFragmentManager.fragments.count { it is RateAppDialog })
    }
}
