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
        assertTrue(shown, shown.contains(sent[1].content()))
    }

    /**
     * One start of the app, then each job in turn from the Messages tab (a second start in the same
     * test JVM stays on the splash screen, see the report).
     */
    @Test
    fun messagesTabJobsAfterTheStart() {
        val main = startOnMessagesTab()
        anAnchorsMessageCountsAsUnreadAndRaisesTheBanner(main)
        textToAnAnchorIsSentAndAnswered(main)
        aQuickReplyIsSentAsSayHiAndThenTheBarHides(main)
        pastTheFreeTextsTheAnchorMustBeAddedAsAFriend(main)
        privatePhotoUnlocksWithCoinsAndIsRefusedWithout(main)
        doNotDisturbIsTurnedOnFromTheMoreMenuAndSilencesAnchors(main)
        clearingHistoryDropsConversationsOlderThanAWeek(main)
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

    private fun privatePhotoUnlocksWithCoinsAndIsRefusedWithout(main: MainActivity) {
        val user = AppRunner.server.state().account(UserSession.getInstance().uid.toLong())!!
        ARouter.getInstance().build("/im/chat/private/media/activity").withInt("type", 1).navigation(main)
        val media = Robolectric.buildActivity(PrivateMediaActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        val rows = media.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)!!
        AppRunner.run(5000) { rows.childCount > 0 }
        fun firstLock() = rows.getChildAt(0).findViewById<View>(R.id.lock_layout)!!
        fun tapUnlock() {
            rows.getChildAt(0).findViewById<View>(R.id.lock_tv)!!.performClick()
            AppRunner.run(2000) { media.supportFragmentManager.fragments.any { it is UnLockingPrivateImg9014Dialog } }
            media.supportFragmentManager.fragments.filterIsInstance<UnLockingPrivateImg9014Dialog>().single()
                .dialogBinding.coinsBtn.performClick()
            AppRunner.run(3000) { media.supportFragmentManager.fragments.none { it is UnLockingPrivateImg9014Dialog } }
            AppRunner.run(500)
        }
        val price = AppRunner.server.state().config.get("album_price").asInt
        synchronized(AppRunner.server.state()) { user.diamonds = price - 1 }
        tapUnlock()
        assertEquals(price - 1, user.diamonds)
        assertEquals(View.VISIBLE, firstLock().visibility)

        synchronized(AppRunner.server.state()) { user.diamonds = price + 5 }
        tapUnlock()
        assertEquals(5, user.diamonds)
        assertTrue(user.unlockedResources.contains(20011))
        assertEquals(View.GONE, firstLock().visibility)
    }

    private fun pastTheFreeTextsTheAnchorMustBeAddedAsAFriend(main: MainActivity) {
        val uid = UserSession.getInstance().uid.toLong()
        val st = AppRunner.server.state()
        repeat(st.config.get("free_messages").asInt) { st.addMessage(State.Message("old-$it", uid, 2003, 1, "hi", 0)) }
        val chat = openChat(main, 2003)
        chat.findViewById<EditText>(R.id.et_message_input)!!.setText("Still there?")
        chat.findViewById<View>(R.id.iv_send)!!.performClick()
        AppRunner.run(5000) { AppRunner.describe(chat).contains(chat.getString(R.string.str_add_friends)) }
        assertTrue(st.messages(uid, 2003).none { it.content() == "Still there?" })
        val tip = chat.window.decorView.findViewById<android.widget.TextView>(R.id.tvAddFriendTips)!!
        (tip.text as android.text.Spanned).let { it.getSpans(0, it.length, android.text.style.ClickableSpan::class.java) }
            .single().onClick(tip)
        AppRunner.run(3000) { st.account(uid)!!.friends.containsKey(2003L) }
        assertTrue(st.account(uid)!!.friends.containsKey(2003L))

        chat.finish()
        main.findViewById<View>(R.id.text_tab_friend)!!.performClick()
        page<FriendFragment>(main).requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.refresh_layout)!!.autoRefresh()
        AppRunner.run(3000) { AppRunner.describe(main).contains("Beatriz") }
        assertTrue(AppRunner.describe(main).contains("Beatriz"))
    }

    private fun aQuickReplyIsSentAsSayHiAndThenTheBarHides(main: MainActivity) {
        val uid = UserSession.getInstance().uid.toLong()
        val chat = openChat(main, 2004)
        val bar = chat.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_quick_reply)!!
        AppRunner.run(3000) { bar.childCount > 0 }
        bar.getChildAt(0).findViewById<View>(R.id.tvQuickReplyDesc)!!.performClick()
        AppRunner.run(5000) { AppRunner.server.state().messages(uid, 2004).size == 2 }
        val first = AppRunner.server.state().seed.getAsJsonArray("quick_replies")[0].asString
        assertEquals(first, AppRunner.server.state().messages(uid, 2004)[0].content())
        AppRunner.run(1000)
        assertEquals(View.GONE, chat.findViewById<View>(R.id.bottom_quick_reply)!!.visibility)
    }

    /** The Messages tab's "more" menu, opened from its button. */
    private fun moreMenu(main: MainActivity): MessageMoreFuncDialog {
        main.supportFragmentManager.fragments.filterIsInstance<MessageFragment>().single().requireView()
            .findViewById<View>(R.id.clear_history_btn)!!.performClick()
        AppRunner.run(2000) { main.supportFragmentManager.fragments.any { it is MessageMoreFuncDialog } }
        return main.supportFragmentManager.fragments.filterIsInstance<MessageMoreFuncDialog>().single()
    }

    private fun doNotDisturbIsTurnedOnFromTheMoreMenuAndSilencesAnchors(main: MainActivity) {
        val user = AppRunner.server.state().account(UserSession.getInstance().uid.toLong())!!
        synchronized(AppRunner.server.state()) { user.doNotDisturb = false }
        try {
            moreMenu(main).requireView().findViewById<View>(R.id.iv_top_switch)!!.performClick()
            AppRunner.run(2000) { main.supportFragmentManager.fragments.any { it is DoNotDisturbDialog } }
            main.supportFragmentManager.fragments.filterIsInstance<DoNotDisturbDialog>().single().requireView()
                .findViewById<View>(R.id.confirm_btn)!!.performClick()
            AppRunner.run(3000) { user.doNotDisturb }
            assertTrue(user.doNotDisturb)

            val chat = openChat(main, 2005)
            chat.findViewById<EditText>(R.id.et_message_input)!!.setText("Quiet please")
            chat.findViewById<View>(R.id.iv_send)!!.performClick()
            AppRunner.run(3000) { AppRunner.server.state().messages(user.id, 2005).isNotEmpty() }
            AppRunner.run(1000)
            assertEquals(listOf("Quiet please"), AppRunner.server.state().messages(user.id, 2005).map { it.content() })
        } finally {
            synchronized(AppRunner.server.state()) { user.doNotDisturb = false }
        }
    }

    private fun clearingHistoryDropsConversationsOlderThanAWeek(main: MainActivity) {
        val uid = UserSession.getInstance().uid
        val service = IMCore.getService(ConversationService::class.java)
        val week = 7L * 24 * 3600 * 1000
        service.addConversation(service.generateConversation(uid, "2006")!!.apply {
            timestamp = System.currentTimeMillis() - week - 60_000
            lastMessage = "from 2006"
        })
        moreMenu(main).requireView().findViewById<View>(R.id.delete_history_btn)!!.performClick()
        AppRunner.run(2000) { main.supportFragmentManager.fragments.any { it is ClearConversationDialog } }
        main.supportFragmentManager.fragments.filterIsInstance<ClearConversationDialog>().single().requireView()
            .findViewById<View>(R.id.confirm_btn)!!.performClick()
        AppRunner.run(3000) { service.getConversation(uid, "2006") == null }
        assertEquals(null, service.getConversation(uid, "2006"))
        assertTrue(service.getConversation(uid, "2001") != null) // this week's chat stays
    }
}
