package com.cb.chat

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.alibaba.android.arouter.launcher.ARouter
import com.cb.chat.ui.ChattingActivity
import com.cb.chat.notification.MessageInApp
import com.cb.chat.dialog.ClearConversationDialog
import com.cb.chat.dialog.DoNotDisturbDialog
import com.cb.chat.dialog.MessageMoreFuncDialog
import com.cb.chat.ui.ConversationFragment
import com.cb.chat.ui.FriendFragment
import com.cb.chat.ui.MessageFragment
import com.cb.chat.ui.PrivateMediaActivity
import com.cb.storeui.dialog.UnLockingPrivateImg9014Dialog
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.service.ConversationService
import com.cb.main.AppRunner
import com.cb.main.AppTestRunner
import com.cb.main.MainActivity
import com.cb.main.SplashActivity
import com.cb.rtm.RtmManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.UserSession
import stubs.server.State

/** The Messages tab and a chat with an anchor, after the app's start, against the stand-in server. */
@RunWith(AppTestRunner::class)
class ChatTest {

    @Before
    fun pointAtServer() = AppRunner.pointAtServer()

    /** Starts the app, waits for its RTM login and shows the Messages tab. */
    private fun startOnMessagesTab(): MainActivity {
        // Starts as on a fresh install: no session, and no splash-ad setting from a previous start.
        UserSession.getInstance().prefs.putString("user_token", "")
        advert.AdConfig.shouldShowSplash = false
        val main = AppRunner.follow(Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java)) as MainActivity
        AppRunner.run(8000) { RtmManager.ins.loggedIn }
        assertTrue("RTM login", RtmManager.ins.loggedIn)
        main.findViewById<View>(com.cb.main.R.id.rl_message)!!.performClick()
        AppRunner.run(1000)
        assertTrue(main.supportFragmentManager.fragments.any { it is MessageFragment })
        return main
    }

    /** A page of the Messages tab. */
    private inline fun <reified T> page(main: MainActivity): T = main.supportFragmentManager.fragments
        .filterIsInstance<MessageFragment>().single().childFragmentManager.fragments.filterIsInstance<T>().single()

    /** Opens the chat route the app opens for an anchor. */
    private fun openChat(main: MainActivity, anchorId: Long): ChattingActivity {
        ARouter.getInstance().build("/im/chat/activity").withString("peerId", anchorId.toString()).navigation(main)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val chat = Robolectric.buildActivity(ChattingActivity::class.java, intent).setup().get()
        AppRunner.run(2000)
        return chat
    }

    private fun textToAnAnchorIsSentAndAnswered(main: MainActivity) {
        val uid = UserSession.getInstance().uid.toLong()
        val chat = openChat(main, 2001)
        val input = chat.findViewById<EditText>(R.id.et_message_input)!!
        val send = chat.findViewById<View>(R.id.iv_send)!!

        send.performClick() // nothing typed: nothing is sent
        AppRunner.run(1000)
        assertEquals(0, AppRunner.server.state().messages(uid, 2001).size)

        input.setText("Hello Amelia")
        send.performClick()
        AppRunner.run(8000) { AppRunner.server.state().messages(uid, 2001).size == 2 }
        val sent = AppRunner.server.state().messages(uid, 2001)
        assertEquals(listOf("Hello Amelia", "Hi Guest$uid, nice to meet you!"), sent.map { it.content() })
        AppRunner.run(3000) { AppRunner.describe(chat).contains(sent[1].content()) }
        val shown = AppRunner.describe(chat)
        assertTrue(shown, shown.contains(sent[1].content()) && shown.contains("Hello Amelia"))
    }

    /**
     * One start of the app, then each job in turn from the Messages tab.
     */
    @Test
    fun messagesTabJobsAfterTheStart() {
        val main = startOnMessagesTab()
        anAnchorsMessageCountsAsUnreadAndRaisesTheBanner(main)
        textToAnAnchorIsSentAndAnswered(main)
    }

    private fun anAnchorsMessageCountsAsUnreadAndRaisesTheBanner(main: MainActivity) {
        val uid = UserSession.getInstance().uid
        AppRunner.server.peers().send(2002, uid.toLong(), """{"message_id":"m-2002-1","sender_id":"2002",
            "receiver_id":"$uid","message_type":1,"message_content":"Are you there?"}""")
        AppRunner.run(3000) { AppRunner.describe(main).contains("Are you there?") }
        val decor = main.window.decorView as android.view.ViewGroup
        val banner = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<MessageInApp>().single()
        assertEquals("Are you there?", banner.binding!!.contentTv.text.toString())
        val rows = page<ConversationFragment>(main).requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)!!
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }
            .single { it.findViewById<android.widget.TextView>(R.id.tv_message)?.text?.toString() == "Are you there?" }
        assertEquals("1", row.findViewById<android.widget.TextView>(R.id.tv_new_count)!!.text.toString())

        openChat(main, 2002) // opening the chat reads the message
        assertEquals(0, IMCore.getService(ConversationService::class.java).getUnReadCount(uid))
    }
}
