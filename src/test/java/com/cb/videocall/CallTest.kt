package com.cb.videocall

import android.app.Activity
import android.app.AppOpsManager
import android.app.NotificationManager
import android.os.Binder
import android.os.Looper
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import activity.ActivityStack
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import com.cb.basics.AppAlertDialog
import com.cb.programkit.ProgramListDialog
import com.cb.storeui.dialog.CoinChargeDialog
import com.cb.main.AppRunner
import com.cb.main.AppRunner.started as opened
import com.cb.main.AppTestRunner
import com.cb.main.RecommondDialog
import com.cb.main.SplashActivity
import com.cb.router.provider.CallingServiceProvider
import com.cb.router.provider.SocketServiceProivderService
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.service.UserService
import com.cb.videocall.activity.CallActivity
import com.cb.videocall.activity.VideoFinishActivity
import com.cb.videocall.service.SuspendCallService
import com.cb.websocket.WebscoketManager
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.cb.mineui.dialog.RateAppDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import session.UserSession
import stubs.server.CallApi
import stubs.server.State

/** Video calls from the app's start against the stand-in server, its anchors on RTM and RTC. */
@RunWith(AppTestRunner::class)
class CallTest {

    @Before
    fun pointAtServer() = AppRunner.pointAtServer()

    /** A call a test leaves going is hung up, so the next test starts idle. */
    @After
    fun hangUp() = AppRunner.hangUp()

    private val state: State get() = AppRunner.server.state()
    private val manager get() = CommonCallManager.instance

    /** From the splash to the main screen, with the IM (RTM) logged in; the user holds coins and no free-call card. */
    private fun start(coins: Int): State.Account {
        AppRunner.follow(Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java))
        AppRunner.run(10000) { IMCore.getService(UserService::class.java).isLogin() }
        AppRunner.run(1500) // the call manager polls for the login each second
        val account = state.account(UserSession.getInstance().uid.toLong())
        synchronized(state) { account.diamonds = coins; account.cardNum = 0 }
        return account
    }

    /** Confirms the dialog the call screen asks with. */
    private fun confirm(call: Activity) {
        AppRunner.run(500)
        (call as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<AppAlertDialog>().single()
            .requireView().findViewById<View>(R.id.confirm_button)!!.performClick()
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    /** An anchor calls, the user picks up, and the anchor's video comes in: the call's channel and screen. */
    private fun answeredCall(anchorId: Long, account: State.Account): Pair<String, CallActivity> {
        val channel = CallApi.placeCall(AppRunner.server, anchorId, account.id)!!
        val call = opened(CallActivity::class.java)
        call.findViewById<View>(R.id.ll_pick_up)!!.performClick()
        AppRunner.run(8000) { call.findViewById<ViewGroup>(R.id.fl_remote_view)?.childCount ?: 0 > 0 }
        return channel to call
    }

    @Test
    fun callOutIsChargedEachMinuteAndSettlesWithTheServersFiguresThenRatingAndTheAppRating() {
        val account = start(coins = 200)
        val main = ActivityStack.instance.currentActivity() as FragmentActivity
        // The call's own timers (its clock and heartbeat) run on a clock the test moves with the server's.
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            CallingServiceProvider.call("anchor_profile_page", "2001")
            val call = opened(CallActivity::class.java)
            assertEquals(1, manager.callState) // ringing until the anchor answers
            assertTrue(call.findViewById<View>(R.id.remote_img)!!.isShown)
            // The anchor takes the invitation; RTC reports it in the channel.
            AppRunner.run(10000) { call.findViewById<ViewGroup>(R.id.fl_remote_view)?.childCount ?: 0 > 0 }
            assertEquals(2, manager.callState)
            val served = CallApi.calls(state, account.id).last()
            assertEquals(CallApi.CONNECTED, served.state)
            assertEquals(2001L, served.anchorId)
            assertEquals(140, account.diamonds) // the first minute at the anchor's price of 60
            repeat(70) { // the heartbeat checks the call with the server every 10 s
                CallApi.advanceClock(1000)
                clock.advanceTimeBy(1, TimeUnit.SECONDS)
                AppRunner.run(0)
            }
            AppRunner.run(3000) { account.diamonds == 80 }
            assertEquals(80, account.diamonds) // the second minute, charged while the call runs
            assertEquals(2, manager.callState)
            assertEquals("01:09", text(call, R.id.call_time_tv))
            RxJavaPlugins.setComputationSchedulerHandler(null)

            // Hang up through the confirm dialog.
            call.findViewById<View>(R.id.iv_call_close)!!.performClick()
            confirm(call)
            val finish = opened(VideoFinishActivity::class.java)
            assertEquals(CallApi.ENDED, served.state)
            assertEquals(0, manager.callState)

            // Settlement: what the server charged and the balance left.
            AppRunner.run(6000) { text(finish, R.id.tv_video_consumed) == "120" }
            assertEquals("120", text(finish, R.id.tv_video_consumed))
            assertEquals("80", text(finish, R.id.tv_video_balance))
            assertEquals("01:09", text(finish, R.id.tv_video_duration))
            assertEquals(2, served.periods)
            assertEquals(0, main.supportFragmentManager.fragments.count { it is RateAppDialog })

            // Rating: one praise tag, confirmed, reaches the server; the screen closes on it.
            val tags = finish.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.score_text_recycler)!!
            AppRunner.run(6000) { (tags.adapter?.itemCount ?: 0) > 1 }
            tags.measure(0, 0); tags.layout(0, 0, 1000, 1000)
            tags.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.score_tv)!!.performClick()
            finish.findViewById<View>(R.id.tv_finish_confirm)!!.performClick()
            AppRunner.run(3000) { served.markIds != null }
            assertEquals("2", served.markIds)
            assertTrue(finish.isFinishing)
            // Closing the settlement screen asks the user to rate the app.
            assertEquals(1, main.supportFragmentManager.fragments.count { it is RateAppDialog })
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null)
        }
    }

    @Test
    fun callTheServerEndsWhenAMinuteCantBePaidClosesToTheSettlement() {
        SocketServiceProivderService()().stop() // a link an earlier test left: this start logs in its own
        val account = start(coins = 40) // one minute at 2002's 40
        AppRunner.run(10000) { WebscoketManager.loggedIn }
        // The app's heartbeat check stays still: only the server's push over the link can end the call.
        RxJavaPlugins.setComputationSchedulerHandler { TestScheduler() }
        val (channel, call) = try {
            answeredCall(2002, account).also {
                // The minute paid leaves nothing for the next: the server's warning opens the charge offer.
                assertEquals(CallApi.CONNECTED, CallApi.bill(AppRunner.server, it.first))
                AppRunner.run(3000) { it.second.supportFragmentManager.fragments.any { f -> f is CoinChargeDialog } }
                assertTrue(it.second.supportFragmentManager.fragments.any { f -> f is CoinChargeDialog })
                CallApi.advanceClock(60_000)
                assertEquals(CallApi.ENDED, CallApi.bill(AppRunner.server, it.first))
            }
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null)
        }
        val finish = opened(VideoFinishActivity::class.java)
        assertTrue(call.isFinishing)
        assertEquals(0, manager.callState)
        AppRunner.run(6000) { text(finish, R.id.tv_video_consumed) == "40" }
        assertEquals("40", text(finish, R.id.tv_video_consumed))
        assertEquals("0", text(finish, R.id.tv_video_balance))
        assertEquals(CallApi.ENDED, state.calls[channel]!!.state)
    }

    @Test
    fun incomingCallLeftUnansweredExpiresAsAMissedCall() {
        val account = start(coins = 100)
        val channel = CallApi.placeCall(AppRunner.server, 2005, account.id)!!
        val call = opened(CallActivity::class.java)
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        assertNotNull(notifications.getNotification(2005))
        shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.SECONDS) // RTM invitations expire after a minute
        AppRunner.run(3000) { call.isFinishing }
        assertTrue(call.isFinishing)
        assertEquals(0, manager.callState)
        assertEquals(CallApi.CANCELLED, state.calls[channel]!!.state)
        assertNull(notifications.getNotification(2005))
        assertEquals(100, account.diamonds)
    }

    @Test
    fun callWithoutEnoughCoinsIsRefusedByTheServerAndOpensTheCoinCharge() {
        val account = start(coins = 59) // the anchor asks 60 a minute
        val main = ActivityStack.instance.currentActivity() as FragmentActivity
        val calls = CallApi.calls(state, account.id).size
        CallingServiceProvider.call("anchor_profile_page", "2001")
        AppRunner.run(5000) { main.supportFragmentManager.fragments.any { it is CoinChargeDialog } }
        assertTrue(main.supportFragmentManager.fragments.any { it is CoinChargeDialog })
        assertEquals(0, manager.callState)
        assertEquals(59, account.diamonds)
        assertEquals(calls, CallApi.calls(state, account.id).size)
    }

    @Test
    fun callOfAUserHoldingAFreeCallCardSpendsTheCardNotCoins() {
        val account = start(coins = 100)
        synchronized(state) { account.cardNum = 1 } // as the daily box offers its free call
        CallingServiceProvider.call("box_call", "2002")
        val call = opened(CallActivity::class.java)
        AppRunner.run(10000) { manager.callState == 2 && (manager.callInfo?.duration ?: 0) >= 2 }
        assertEquals(0, account.cardNum)
        assertEquals(100, account.diamonds) // the card pays the first minute
        assertTrue(call.findViewById<View>(R.id.free_time_layout)!!.isShown)
        assertTrue(text(call, R.id.tv_left_time).matches(Regex("Free time left: 00:5[0-8]")))

        call.findViewById<View>(R.id.iv_call_close)!!.performClick()
        confirm(call)
        val finish = opened(VideoFinishActivity::class.java)
        AppRunner.run(6000) { text(finish, R.id.tv_video_balance) == "100" }
        assertEquals("100", text(finish, R.id.tv_video_balance))
        assertEquals("0", text(finish, R.id.tv_video_consumed))
    }

    @Test
    fun incomingCallRingsWithANotificationAndIsAnswered() {
        val account = start(coins = 100)
        val channel = CallApi.placeCall(AppRunner.server, 2002, account.id)!!
        val call = opened(CallActivity::class.java)
        AppRunner.run(3000) { text(call, R.id.tv_remote_name) == "Priya" } // the caller's profile on the ring screen
        assertEquals("Priya", text(call, R.id.tv_remote_name))
        assertEquals("India", text(call, R.id.tv_country_name))
        assertEquals("2002", manager.caller)
        assertEquals(channel, manager.channel)
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        assertNotNull(notifications.getNotification(2002))

        call.findViewById<View>(R.id.ll_pick_up)!!.performClick()
        AppRunner.run(8000) { call.findViewById<ViewGroup>(R.id.fl_remote_view)?.childCount ?: 0 > 0 }
        assertEquals(2, manager.callState)
        val served = state.calls[channel]!!
        assertEquals(CallApi.CONNECTED, served.state)
        assertEquals(60, account.diamonds) // the first minute at this anchor's price of 40
        assertNull(notifications.getNotification(2002))
    }

    @Test
    fun incomingCallDeclinedEndsOnTheServerAndClosesTheRingScreen() {
        val account = start(coins = 100)
        val channel = CallApi.placeCall(AppRunner.server, 2003, account.id)!!
        val call = opened(CallActivity::class.java)
        AppRunner.run(3000) { text(call, R.id.tv_remote_name) == "Beatriz" }
        assertEquals("Beatriz", text(call, R.id.tv_remote_name))
        call.findViewById<View>(R.id.ll_decline)!!.performClick()
        confirm(call)
        AppRunner.run(5000) { call.isFinishing }
        assertTrue(call.isFinishing)
        assertEquals(0, manager.callState)
        assertEquals(CallApi.REFUSED, state.calls[channel]!!.state)
        assertEquals(100, account.diamonds)
    }

    @Test
    fun callingABusyAnchorFailsWithTheServersReasonAndOffersOthers() {
        val account = start(coins = 100)
        // 2004 rings someone else, who is online (an offline callee fails the invitation at once).
        val other = io.agora.rtm.RtmClient.loginPeer((account.id + 1000).toString(), null, false)
        CallApi.placeCall(AppRunner.server, 2004, account.id + 1000)
        val main = ActivityStack.instance.currentActivity() as FragmentActivity
        CallingServiceProvider.call("anchor_profile_page", "2004")
        AppRunner.run(5000) { ShadowToast.getLatestToast() != null }
        assertEquals("Call failed: The anchor is busy", ShadowToast.getTextOfLatestToast())
        assertEquals(0, manager.callState)
        assertTrue(main.supportFragmentManager.fragments.any { it is RecommondDialog })
        other.logout(null)
    }

    @Test
    fun ringingCallGoesToTheMiniWindowConnectsThereAndComesBack() {
        start(coins = 100)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
            Binder.getCallingUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        CallingServiceProvider.call("anchor_profile_page", "2003")
        val call = opened(CallActivity::class.java)
        // The floating-window service the call screen starts, run as the system would.
        assertTrue(generateSequence { shadowOf(app).nextStartedService }.any { it.component?.className == SuspendCallService::class.java.name })
        val service = Robolectric.buildService(SuspendCallService::class.java).create().startCommand(0, 1).get()
        call.findViewById<View>(R.id.ivMini)!!.performClick()
        assertTrue(call.isFinishing)
        val floating = SuspendCallService::class.java.getDeclaredField("floatRootView").apply { isAccessible = true }
        val mini = floating.get(service) as View

        AppRunner.run(8000) { manager.callState == 2 } // the anchor answers while the call is small
        mini.performClick()
        val back = opened(CallActivity::class.java)
        AppRunner.run(3000) { back.findViewById<ViewGroup>(R.id.fl_remote_view)?.childCount ?: 0 > 0 }
        assertTrue(back.findViewById<ViewGroup>(R.id.fl_remote_view)!!.childCount > 0)
        assertNull(floating.get(service))
        assertEquals(2, manager.callState)
    }

    @Test
    fun inCallChatMessageShowsAndReachesTheAnchor() {
        val account = start(coins = 100)
        val (channel, call) = answeredCall(2002, account)

        call.findViewById<EditText>(R.id.et_message_input)!!.setText("Nice to see you")
        call.findViewById<View>(R.id.iv_message_send)!!.performClick()
        AppRunner.run(3000) { state.messages(account.id, 2002).any { it.content() == "Nice to see you" } }
        assertTrue(state.messages(account.id, 2002).any { it.senderId() == account.id && it.content() == "Nice to see you" })
        val chat = call.findViewById<RecyclerView>(R.id.chat_recycler_view)!!
        chat.measure(0, 0); chat.layout(0, 0, 1000, 1000)
        fun View.texts(): String = if (this is TextView) text.toString()
            else if (this is ViewGroup) (0 until childCount).joinToString(" ") { getChildAt(it).texts() } else ""
        assertTrue(chat.findViewHolderForAdapterPosition(chat.adapter!!.itemCount - 1)!!.itemView.texts().contains("Nice to see you"))

        // The anchor answers in the call's channel; it shows in the same chat view.
        assertTrue(CallApi.say(AppRunner.server, channel, "You too"))
        AppRunner.run(3000) { chat.adapter!!.itemCount > 1 }
        chat.measure(0, 0); chat.layout(0, 0, 1000, 1000)
        assertTrue(chat.findViewHolderForAdapterPosition(chat.adapter!!.itemCount - 1)!!.itemView.texts().contains("You too"))
    }

    @Test
    fun programBoughtInACallTakesItsCoinsAndShowsTheBanner() {
        val account = start(coins = 200)
        val incomes = state.incomes.size
        val (channel, call) = answeredCall(2002, account)
        AppRunner.run(3000) { call.programList.isNotEmpty() }
        assertEquals(160, account.diamonds) // the first minute at 40

        // The program button lists the anchor's programs; a row is picked, then its price paid.
        call.findViewById<View>(R.id.iv_video_program)!!.performClick()
        AppRunner.run(3000) { call.supportFragmentManager.fragments.any { it is ProgramListDialog } }
        val dialog = call.supportFragmentManager.fragments.filterIsInstance<ProgramListDialog>().single()
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.program_recycler)!!
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.place_pay_btn)!!.performClick()
        val served = state.calls[channel]!!
        AppRunner.run(3000) { served.programs.isNotEmpty() && call.findViewById<View>(R.id.csl_program_layout)!!.isShown }
        assertEquals(listOf(2), served.programs)
        assertEquals(80, account.diamonds) // the program's 80
        assertEquals(listOf(40L, 80L), synchronized(state) { state.incomes.drop(incomes).filter { it[0] == 2002L }.map { it[1] } }) // her income: the minute, the program
        assertEquals("Dance", text(call, R.id.tv_program_name))
        AppRunner.run(3000) { state.messages(account.id, 2002).any { it.type() == 11 } }
        assertTrue(state.messages(account.id, 2002).any { it.type() == 11 }) // the program message reached the anchor

        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS) // the banner hides after 3.5 s
        assertFalse(call.findViewById<View>(R.id.csl_program_layout)!!.isShown)
    }

    @Test
    fun callToARecordedVideoAnchorConnectsByItselfAndPlaysTheVideo() {
        val account = start(coins = 100)
        CallingServiceProvider.call("anchor_profile_page", "2005") // 2005's calls are its recorded video
        val call = opened(CallActivity::class.java)
        // Nobody answers the invitation: the app connects by itself and reports the call started.
        AppRunner.run(10000) { manager.callState == 2 && CallApi.calls(state, account.id).last().state == CallApi.CONNECTED }
        assertEquals(CallApi.CONNECTED, CallApi.calls(state, account.id).last().state)
        assertEquals(60, account.diamonds) // the first minute at 40
        val player = call.findViewById<GSYVideoView>(R.id.video_player)!!
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, player.currentState)
        val url = GSYVideoView::class.java.getDeclaredField("mUrl").apply { isAccessible = true }.get(player) as String
        assertTrue(url.endsWith("video/2005.mp4"))
        assertEquals(0, call.findViewById<ViewGroup>(R.id.fl_remote_view)!!.childCount) // no RTC peer
    }
}
