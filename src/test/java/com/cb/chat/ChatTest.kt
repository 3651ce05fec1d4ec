/*
 * Each test starts the app on its own device name, so each gets its own account on the server, and
 * drives the screens under Robolectric while reading and changing that server's data through
 * AppRunner.server.state(). startOnMessagesTab is the shared start: it waits for the RTM login,
 * runs an optional hook, then opens the Messages tab; openChat and page reach the chat screen and
 * the tab's child pages. messagesTabJobsAfterTheStart chains private job functions on one start,
 * and each job relies on the messages and conversations the earlier ones left, so their order
 * can't change freely.
 */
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
import com.cb.chat.dialog.MoreChatDialog
import com.cb.chat.ui.ConversationFragment
import com.cb.chat.ui.FriendLogActivity
import com.cb.chat.ui.FriendFragment
import com.cb.chat.ui.LikeMeActivity
import com.cb.chat.ui.MessageFragment
import com.cb.chat.ui.PrivateMediaActivity
import com.cb.chat.ui.WhoLikeMeActivity
import com.cb.storeui.dialog.LikeMe9008Dialog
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

    /**
     * Runs before every test, ahead of the app start that each test makes.
     */
    @Before
    fun pointAtServer() = AppRunner.pointAtServer()

    /** Starts the app, waits for its RTM login and shows the Messages tab. */
    private fun startOnMessagesTab(device: String = "chat-1", beforeTab: () -> Unit = {}): MainActivity {
        // Starts as on a fresh install of its own device (its own account: it blocks an anchor), with no
        // splash-ad setting from a previous start.
        advert.AdConfig.shouldShowSplash = false
        val main = AppRunner.startOn(device)
        // AppRunner.run with a condition runs the app until the condition holds or the time is up;
        // it does not fail by itself, so the assert after it is what turns a timeout into a
        // failure.
        AppRunner.run(8000) { RtmManager.ins.loggedIn }
        assertTrue("RTM login", RtmManager.ins.loggedIn)
        // The hook runs after the RTM login and before the tab opens, so server changes it makes
        // (likes, friends) are in place when the tab first loads.
        beforeTab()
        main.findViewById<View>(com.cb.main.R.id.rl_message)!!.performClick()
        AppRunner.run(1000)
        // The tab's page is a MessageFragment in the activity's own fragment manager; page() looks
        // for its child pages under it.
        assertTrue(main.supportFragmentManager.fragments.any { it is MessageFragment })
        return main
    }

    /** A page of the Messages tab. */
    private inline fun <reified T> page(main: MainActivity): T = main.supportFragmentManager.fragments
        .filterIsInstance<MessageFragment>().single().childFragmentManager.fragments.filterIsInstance<T>().single()

    /** Opens the chat route the app opens for an anchor. */
    private fun openChat(main: MainActivity, anchorId: Long): ChattingActivity {
        // peerId goes as a string; eachConversationRowOpensItsOwnChat reads it back the same way
        // and compares it with id.toString().
        ARouter.getInstance().build("/im/chat/activity").withString("peerId", anchorId.toString()).navigation(main)
        // AppRunner.started hands back the ChattingActivity the route started, so callers work
        // with the live screen.
        val chat = AppRunner.started(ChattingActivity::class.java)
        // Gives the chat time to load before callers look at its views.
        AppRunner.run(2000)
        return chat
    }

    /**
     * Looked up again on every call, so each read sees the account as the server holds it at that
     * moment, including changes the tests write into it.
     */
    private fun account() = AppRunner.server.state().account(UserSession.getInstance().uid.toLong())

    /** Clicks the shown view under [root] whose text is [text]. */
    private fun clickText(root: View, text: String) {
        // Depth-first through the view tree in child order: the first TextView whose text equals
        // [text] wins, and null comes back when none matches.
        fun find(v: View): View? = if (v is android.widget.TextView && v.text.toString() == text) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // The !! turns a missing text into a NullPointerException, so the test fails at the click.
        find(root)!!.performClick()
    }

    /** The chat's quick-reply bar shows the server's replies; tapping one sends it, then the bar hides. */
    private fun aQuickReplyIsSent(chat: ChattingActivity) {
        val uid = UserSession.getInstance().uid.toLong()
        val bar = chat.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_quick_reply)!!
        AppRunner.run(2000) { bar.childCount > 0 }
        clickText(bar, "Hi, how are you?")
        // Four messages: the earlier text and its answer, this quick reply and the anchor's answer
        // to it; index 2 is the reply itself.
        AppRunner.run(8000) { AppRunner.server.state().messages(uid, 2001).size == 4 }
        assertEquals("Hi, how are you?", AppRunner.server.state().messages(uid, 2001)[2].content())
        AppRunner.run(1000)
        assertEquals(View.GONE, chat.findViewById<View>(R.id.bottom_quick_reply)!!.visibility)
    }

    /** Do-not-disturb from the Messages tab's more sheet: the server keeps it and the anchor stops answering. */
    private fun doNotDisturbStopsTheAnswers(main: MainActivity, chat: ChattingActivity) {
        val uid = UserSession.getInstance().uid.toLong()
        // clear_history_btn opens the Messages tab's more sheet;
        // clearingHistoryDropsOldConversations opens the same sheet for its delete.
        main.findViewById<View>(R.id.clear_history_btn)!!.performClick()
        AppRunner.run(2000)
        // The switch does not take effect by itself: DoNotDisturbDialog opens and its confirm
        // button is clicked next.
        main.supportFragmentManager.fragments.filterIsInstance<MessageMoreFuncDialog>().single()
            .requireView().findViewById<View>(R.id.iv_top_switch)!!.performClick()
        AppRunner.run(1000)
        main.supportFragmentManager.fragments.filterIsInstance<DoNotDisturbDialog>().single()
            .requireView().findViewById<View>(R.id.confirm_btn)!!.performClick()
        // The flag is read from the server's account, so this waits for the app's request to reach
        // the server, not just for the switch to flip.
        AppRunner.run(3000) { account().doNotDisturb }
        assertTrue(account().doNotDisturb)
        chat.findViewById<EditText>(R.id.et_message_input)!!.setText("Are you busy?")
        chat.findViewById<View>(R.id.iv_send)!!.performClick()
        // Five messages: only the user's text is added, with no answer from 2001.
        AppRunner.run(5000) { AppRunner.server.state().messages(uid, 2001).size == 5 }
        // One more second gives a late answer time to arrive; the last message still being the
        // user's text shows none came.
        AppRunner.run(1000)
        assertEquals("Are you busy?", AppRunner.server.state().messages(uid, 2001).last().content())
    }

    /** The translate sheet puts the server's translation of the typed text, into the anchor's language, in the input. */
    private fun aTranslationGoesToTheInput(chat: ChattingActivity) {
        storage.LanguageCache.instance.setLanguage("es") // the anchor's language, as her profile's clientScale sets it
        chat.findViewById<View>(R.id.iv_translate)!!.performClick()
        AppRunner.run(2000)
        val sheet = chat.supportFragmentManager.fragments.filterIsInstance<com.cb.chat.dialog.TranslateDialog>().single().requireView()
        sheet.findViewById<EditText>(R.id.etTranslateText)!!.setText("Hello friend")
        sheet.findViewById<View>(R.id.ivTranslateBtn)!!.performClick()
        val result = sheet.findViewById<android.widget.TextView>(R.id.tvTranslateResult)!!
        // Waits for the server's translation to fill the result before it is sent on to the input.
        AppRunner.run(3000) { result.text.isNotEmpty() }
        sheet.findViewById<View>(R.id.ivTranslateSend)!!.performClick()
        AppRunner.run(500)
        // The input holds the server's translation of "Hello friend" with its language tag, not
        // the typed text.
        assertEquals("[es] hola amigo", chat.findViewById<EditText>(R.id.et_message_input)!!.text.toString())
    }

    /** Clear history from the same sheet deletes the conversations older than seven days, keeps the rest. */
    private fun clearingHistoryDropsOldConversations(main: MainActivity) {
        val uid = UserSession.getInstance().uid
        val service = IMCore.getService(ConversationService::class.java)
        // A conversation with 2003 dated 8 days back: 8 × 86,400,000 ms = 691,200,000 ms before
        // now, past the seven-day line, while the one with 2001 is recent from the earlier jobs.
        service.addConversation(service.generateConversation(uid, "2003")!!.apply { timestamp = System.currentTimeMillis() - 8L * 86400_000 })
        main.findViewById<View>(R.id.clear_history_btn)!!.performClick()
        AppRunner.run(1000)
        main.supportFragmentManager.fragments.filterIsInstance<MessageMoreFuncDialog>().single()
            .requireView().findViewById<View>(R.id.delete_history_btn)!!.performClick()
        AppRunner.run(1000)
        // The delete asks for confirmation in ClearConversationDialog; clicking its confirm button
        // carries it out.
        main.supportFragmentManager.fragments.filterIsInstance<ClearConversationDialog>().single().dialogBinding.confirmBtn.performClick()
        // Read from the local ConversationService, not from the server.
        AppRunner.run(2000) { service.getConversation(uid, "2003") == null }
        assertEquals(null, service.getConversation(uid, "2003"))
        // 2001's recent conversation from the earlier jobs must survive the clear.
        assertTrue(service.getConversation(uid, "2001") != null)
    }

    /** Block from the chat's more sheet: the server records it, the chat closes, and a text to her fails. */
    private fun blockingThePeerFromTheChatClosesIt(main: MainActivity) {
        // 2002 is the anchor whose message opened this run's checks; her chat is opened fresh for
        // the block.
        val chat = openChat(main, 2002)
        chat.findViewById<View>(R.id.btn_more)!!.performClick()
        AppRunner.run(2000)
        chat.supportFragmentManager.fragments.filterIsInstance<MoreChatDialog>().single()
            .requireView().findViewById<View>(R.id.add_black)!!.performClick()
        AppRunner.run(1000)
        // BlockTipDialog asks first; its confirm view is found through clickText by the text of
        // R.string.confirm.
        val tip = chat.supportFragmentManager.fragments.filterIsInstance<com.cb.mineui.dialog.BlockTipDialog>().single()
        clickText(tip.requireView(), chat.getString(R.string.confirm))
        // The blocked chat finishes itself; the block is then checked on the server's account.
        AppRunner.run(3000) { chat.isFinishing }
        assertTrue(account().blocked.contains(2002L))
        assertTrue(chat.isFinishing)

        // Writing to her again: the server refuses it and the chat marks the text failed.
        val uid = account().id
        // A new chat with the same anchor, opened after the block.
        val again = openChat(main, 2002)
        again.findViewById<EditText>(R.id.et_message_input)!!.setText("Still there?")
        again.findViewById<View>(R.id.iv_send)!!.performClick()
        val list = again.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)!!
        // A row whose iv_send_fail view is visible marks a text as failed.
        fun failed() = (0 until list.childCount).any { list.getChildAt(it).findViewById<View>(R.id.iv_send_fail)?.visibility == View.VISIBLE }
        AppRunner.run(5000) { failed() }
        assertTrue(failed())
        // Only the user's own texts to 2002 are counted, so her earlier message to the user
        // doesn't spoil the zero.
        assertEquals(0, AppRunner.server.state().messages(uid, 2002).count { it.senderId() == uid })
    }

    /** A locked private photo: refused while the coins are short (8201's dialog), unlocked once they are. */
    private fun privatePhotoUnlocksWithCoinsAndIsRefusedWithout(main: MainActivity) {
        // Both unlock attempts below act on the first row of this list.
        ARouter.getInstance().build("/im/chat/private/media/activity").withInt("type", 1).navigation(main)
        val media = AppRunner.started(PrivateMediaActivity::class.java)
        val list = media.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)!!
        AppRunner.run(3000) { list.childCount > 0 }
        fun unlock() {
            list.getChildAt(0).findViewById<View>(R.id.lock_tv)!!.performClick()
            // The lock's click opens UnLockingPrivateImg9014Dialog; its coins button pays, and the
            // wait ends once the dialog is no longer added.
            AppRunner.run(2000) { media.supportFragmentManager.fragments.any { it is UnLockingPrivateImg9014Dialog } }
            val dialog = media.supportFragmentManager.fragments.filterIsInstance<UnLockingPrivateImg9014Dialog>().single()
            dialog.dialogBinding.coinsBtn.performClick()
            AppRunner.run(3000) { !dialog.isAdded }
        }
        // 10 coins are short of the price: the balance stays 10, nothing is unlocked and
        // InsufficientBalanceDialog opens instead.
        account().diamonds = 10
        unlock()
        assertEquals(10, account().diamonds)
        assertTrue(account().unlockedResources.isEmpty())
        assertTrue(media.supportFragmentManager.fragments.any { it is com.cb.storeui.dialog.InsufficientBalanceDialog })
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<View>(R.id.lock_layout)!!.visibility)

        // With 100 coins the unlock goes through: 100 − 70 = 30 coins taken, one resource unlocked
        // and the lock layer hidden.
        account().diamonds = 100
        unlock()
        assertEquals(70, account().diamonds)
        assertEquals(1, account().unlockedResources.size)
        assertEquals(View.GONE, list.getChildAt(0).findViewById<View>(R.id.lock_layout)!!.visibility)
    }

    private fun textToAnAnchorIsSentAndAnswered(main: MainActivity): ChattingActivity {
        val uid = UserSession.getInstance().uid.toLong()
        val chat = openChat(main, 2001)
        val input = chat.findViewById<EditText>(R.id.et_message_input)!!
        val send = chat.findViewById<View>(R.id.iv_send)!!

        send.performClick() // nothing typed: nothing is sent
        AppRunner.run(1000)
        assertEquals(0, AppRunner.server.state().messages(uid, 2001).size)

        input.setText("Hello Amelia")
        send.performClick()
        // Two messages: the user's text and the anchor's answer, which greets the account as Guest
        // followed by its uid.
        AppRunner.run(8000) { AppRunner.server.state().messages(uid, 2001).size == 2 }
        val sent = AppRunner.server.state().messages(uid, 2001)
        assertEquals(listOf("Hello Amelia", "Hi Guest$uid, nice to meet you!"), sent.map { it.content() })
        // describe gives the screen as text; the wait ends once her answer shows, and the assert
        // after it prints that text on failure.
        AppRunner.run(3000) { AppRunner.describe(chat).contains(sent[1].content()) }
        val shown = AppRunner.describe(chat)
        assertTrue(shown, shown.contains(sent[1].content()) && shown.contains("Hello Amelia"))
        // The card on top (a non-VIP user's): her name, city and the count of her profile's album.
        val card = chat.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)!!
        // The card's name is waited for on its own before the three fields are read.
        AppRunner.run(2000) { card.findViewById<android.widget.TextView>(R.id.tvName)?.text?.toString() == "Amelia" }
        assertEquals("Amelia", card.findViewById<android.widget.TextView>(R.id.tvName)!!.text.toString())
        assertEquals("New York", card.findViewById<android.widget.TextView>(R.id.tvCity)!!.text.toString())
        assertEquals("4", card.findViewById<android.widget.TextView>(R.id.stvAlbumCount)!!.text.toString())
        return chat
    }

    /** Her answer's translate button shows the server's translation (into the device language) in the bubble, and the chat keeps it. */
    private fun anAnswerIsTranslatedInItsBubble(chat: ChattingActivity) {
        // Index 1 is her answer from textToAnAnchorIsSentAndAnswered, so this job only works after
        // that one.
        val answer = AppRunner.server.state().messages(UserSession.getInstance().uid.toLong(), 2001)[1]
        val list = chat.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)!!
        // single fails if no bubble, or more than one, shows the answer's text.
        fun bubble() = (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<android.widget.TextView>(R.id.tv_message_content)?.text?.toString() == answer.content() }
        bubble().findViewById<View>(R.id.translate_btn)!!.performClick()
        // saved() reads the stored message by id from MessageService and gives its
        // message_translate, or null while none is stored.
        fun saved() = (IMCore.getService(com.cb.rtm.im.service.MessageService::class.java).queryMessageByMessageId(answer.messageId())
            ?.content as? com.cb.rtm.im.entity.custom.TextMessage)?.message_translate
        fun shown() = bubble().findViewById<android.widget.TextView>(R.id.tv_message_translate)!!.text.toString()
        // Waits until the translation is both stored and shown, and the two agree.
        AppRunner.run(3000) { saved() != null && shown() == saved() }
        // The expected translation is the answer with the "[en] " tag of the device language in
        // front.
        assertEquals("[en] " + answer.content(), saved())
        assertEquals(saved(), shown())
    }

    /** Two more anchors write: each row of the three opens the chat of its own anchor. */
    private fun eachConversationRowOpensItsOwnChat(main: MainActivity) {
        val uid = UserSession.getInstance().uid
        // Each message comes through the server's peer link as that anchor's JSON text message,
        // with a message id of its own.
        for (id in listOf(2006, 2004)) AppRunner.server.peers().send(id.toLong(), uid.toLong(), """{"message_id":"m-$id-1","sender_id":"$id",
            "receiver_id":"$uid","message_type":1,"message_content":"Hello from $id"}""")
        val rows = page<ConversationFragment>(main).requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)!!
        fun row(text: String) = (0 until rows.childCount).map { rows.getChildAt(it) }
            .singleOrNull { it.findViewById<android.widget.TextView>(R.id.tv_message)?.text?.toString() == text }
        // Waits for both new rows; the 2002 row is there from the first job.
        AppRunner.run(3000) { row("Hello from 2006") != null && row("Hello from 2004") != null }
        // Three rows and three anchors: each click is checked against the peerId of the chat it
        // started, so a row opening the wrong chat fails here.
        for ((id, text) in listOf(2004 to "Hello from 2004", 2006 to "Hello from 2006", 2002 to "Are you there?")) {
            row(text)!!.performClick()
            // Reads the ChattingActivity intent that AppRunner.startedIntent returns after this
            // click.
            assertEquals(id.toString(), AppRunner.startedIntent(ChattingActivity::class.java)!!.getStringExtra("peerId"))
        }
    }

    /**
     * One start of the app, then each job in turn from the Messages tab.
     */
    @Test
    fun messagesTabJobsAfterTheStart() {
        // One app start shared by all the jobs below; each later job finds the messages,
        // conversations and account state the earlier ones left.
        val main = startOnMessagesTab()
        // Must come first: it puts in 2002's "Are you there?" row, which
        // eachConversationRowOpensItsOwnChat clicks.
        anAnchorsMessageCountsAsUnreadAndRaisesTheBanner(main)
        eachConversationRowOpensItsOwnChat(main)
        // Gives 2001's chat its first two messages, on which the translate, quick-reply and
        // do-not-disturb jobs build their counts (2, then 4, then 5).
        val chat = textToAnAnchorIsSentAndAnswered(main)
        anAnswerIsTranslatedInItsBubble(chat)
        aQuickReplyIsSent(chat)
        doNotDisturbStopsTheAnswers(main, chat)
        // Runs once the 2001 conversation exists, so the clear keeps it and drops only the
        // back-dated one.
        clearingHistoryDropsOldConversations(main)
        aTranslationGoesToTheInput(chat)
        // Blocking 2002 comes near the end, after the row that opens her chat has been used.
        blockingThePeerFromTheChatClosesIt(main)
        privatePhotoUnlocksWithCoinsAndIsRefusedWithout(main)
    }

    private fun anAnchorsMessageCountsAsUnreadAndRaisesTheBanner(main: MainActivity) {
        val uid = UserSession.getInstance().uid
        AppRunner.server.peers().send(2002, uid.toLong(), """{"message_id":"m-2002-1","sender_id":"2002",
            "receiver_id":"$uid","message_type":1,"message_content":"Are you there?"}""")
        // Waits for the text to show anywhere on the main screen, the in-app banner included.
        AppRunner.run(3000) { AppRunner.describe(main).contains("Are you there?") }
        val decor = main.window.decorView as android.view.ViewGroup
        // The banner is a MessageInApp added straight to the decor view, and exactly one must be
        // there.
        val banner = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<MessageInApp>().single()
        assertEquals("Are you there?", banner.binding!!.contentTv.text.toString())
        val rows = page<ConversationFragment>(main).requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)!!
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }
            .single { it.findViewById<android.widget.TextView>(R.id.tv_message)?.text?.toString() == "Are you there?" }
        // Her one unread message shows as "1" on her row.
        assertEquals("1", row.findViewById<android.widget.TextView>(R.id.tv_new_count)!!.text.toString())

        openChat(main, 2002) // opening the chat reads the message
        // getUnReadCount(uid) comes back 0 once her chat has opened.
        assertEquals(0, IMCore.getService(ConversationService::class.java).getUnReadCount(uid))
    }

    /** A photo picked in the chat (the picker's result, request 188) is uploaded, sent to the anchor and shown. */
    @Test
    fun aPickedPhotoAndARecordedVoiceAreUploadedAndSent() {
        val main = startOnMessagesTab("chat-photo")
        val uid = account().id
        val chat = openChat(main, 2003)
        // The permissions granted are the chat's own cameraPermission list.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*chat.cameraPermission)
        chat.findViewById<View>(R.id.rl_message_img)!!.performClick()
        AppRunner.run(1000)
        // The picker was started for a result; 188 is the request code the chat's result handling
        // matches.
        val pick = shadowOf(chat).nextStartedActivityForResult
        assertEquals(188, pick.requestCode)
        // A 300-byte file in the chat's cache folder serves as the picked photo; its bytes are
        // compared with the upload later.
        val photo = java.io.File(chat.cacheDir, "photo.png").apply { writeBytes(ByteArray(300) { it.toByte() }) }
        val media = com.luck.picture.lib.entity.LocalMedia().apply { path = photo.path; realPath = photo.path; mimeType = "image/png" }
        // Delivers the picker's result with RESULT_OK and the photo packed by
        // PictureSelector.putIntentResult.
        shadowOf(chat).receiveResult(pick.intent, android.app.Activity.RESULT_OK,
            com.luck.picture.lib.basic.PictureSelector.putIntentResult(arrayListOf(media)))
        // Type 2 is the image message; its JSON content holds media_url.
        AppRunner.run(8000) { AppRunner.server.state().messages(uid, 2003).any { it.type() == 2 } }
        val sent = AppRunner.server.state().messages(uid, 2003).single { it.type() == 2 }
        val url = com.google.gson.JsonParser.parseString(sent.content()).asJsonObject["media_url"].asString
        // The uploads map is keyed by the URL's path after the server's base URL, with a leading
        // "/"; the stored bytes must equal the file's.
        assertTrue(url, AppRunner.server.state().uploads["/" + url.removePrefix(AppRunner.server.baseUrl())]!!.contentEquals(photo.readBytes()))
        val list = chat.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)!!
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }
            .singleOrNull { it.findViewById<View>(R.id.iv_image_view) != null && it.findViewById<View>(R.id.pb_sending) != null }
        // The image row is the one holding both iv_image_view and pb_sending; its progress bar
        // going GONE marks the send as finished.
        AppRunner.run(3000) { row()?.findViewById<View>(R.id.pb_sending)?.visibility == View.GONE }
        assertEquals(View.GONE, row()!!.findViewById<View>(R.id.pb_sending)!!.visibility)
        assertEquals(View.GONE, row()!!.findViewById<View>(R.id.iv_send_fail)!!.visibility)
        // Runs on the same chat, so both media types go to 2003 on one start.
        aVoiceHeldOverASecondIsUploadedAndSent(chat, uid)
    }

    /** The voice drawer: a take held for over a second is uploaded as the recorder wrote it and sent with its length. */
    private fun aVoiceHeldOverASecondIsUploadedAndSent(chat: ChattingActivity, uid: Long) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*chat.audioPermission)
        chat.findViewById<View>(R.id.iv_audio_img)!!.performClick()
        AppRunner.run(500)
        val press = chat.findViewById<View>(R.id.press_audio_view)!!
        // MotionEvent.obtain(downTime 0, eventTime 0, action, x 1, y 1, metaState 0): a touch at
        // (1, 1) on the press view.
        fun touch(action: Int) = press.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
        touch(android.view.MotionEvent.ACTION_DOWN)
        // 1.5 s between down and up keeps the take over one second.
        AppRunner.run(1500)
        val voice = ByteArray(200) { (it * 3).toByte() } // what the microphone gave; the shadow recorder writes nothing
        // Written before ACTION_UP, so the file holds these bytes when the release sends the take.
        java.io.File(cc.AudioRecorder.getInstance().filePath!!).writeBytes(voice)
        touch(android.view.MotionEvent.ACTION_UP)
        AppRunner.run(8000) { AppRunner.server.state().messages(uid, 2003).any { it.type() == 3 } }
        val sent = com.google.gson.JsonParser.parseString(AppRunner.server.state().messages(uid, 2003).single { it.type() == 3 }.content()).asJsonObject
        // The length goes in audio_duration; a 1.5 s hold must give at least 1.
        assertTrue(sent.toString(), sent["audio_duration"].asLong >= 1)
        assertTrue(AppRunner.server.state().uploads["/" + sent["media_url"].asString.removePrefix(AppRunner.server.baseUrl())]!!.contentEquals(voice))
    }

    /** Anchors who like the user: each like's push opens the who-liked-me overlay, whose unlock is the like-me offer
     * (9008); the Messages tab's strip counts them and opens their list, latest first, whose rows open the offer
     * too until a paid VIP order reloads it; then a row opens her profile. */
    @Test
    fun anchorsWhoLikeTheUserAreShownAndUnlockedByVip() {
        var overlay: Intent? = null
        com.cb.router.provider.SocketServiceProivderService()().stop() // a link an earlier test left: this start logs in its own
        val main = startOnMessagesTab("chat-likes") {
            // The likes need the account online on the server's socket; the wait ends once
            // SocketApi reports it.
            AppRunner.run(10000) { stubs.server.SocketApi.of(AppRunner.server).online(account().id) }
            assertTrue(stubs.server.ChatApi.likeUser(AppRunner.server, 2001, account().id))
            assertTrue(stubs.server.ChatApi.likeUser(AppRunner.server, 2002, account().id))
            AppRunner.run(3000)
            // Takes started intents until none are left (null ends the sequence) and keeps the
            // first with the wholike action; first throws if none has it.
            overlay = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                .first { it.action == "com.cb.chat.wholike" } // the latest like's
        }
        // The overlay is built from that intent, as the system would start it.
        val who = Robolectric.buildActivity(WhoLikeMeActivity::class.java, overlay).setup().get()
        AppRunner.run(500)
        // 2002 liked last, so the overlay names her.
        val name = AppRunner.server.state().anchor(2002)["nickname"].asString
        assertEquals("$name likes you", who.findViewById<android.widget.TextView>(R.id.text_tv)!!.text.toString())
        who.findViewById<View>(R.id.unlock_btn)!!.performClick()
        AppRunner.run(2000) { who.supportFragmentManager.fragments.any { it is LikeMe9008Dialog } }
        assertTrue(who.supportFragmentManager.fragments.any { it is LikeMe9008Dialog })
        val strip = page<ConversationFragment>(main).requireView()
        fun total() = strip.findViewById<android.widget.TextView>(R.id.like_me_total_tv)?.text.toString()
        // Both likes are counted: 2001 and 2002 give "2".
        AppRunner.run(3000) { total() == "2" }
        assertEquals("2", total())
        strip.findViewById<View>(R.id.border_img)!!.performClick()
        val likes = AppRunner.started(LikeMeActivity::class.java)
        val list = likes.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)!!
        AppRunner.run(3000) { list.childCount == 2 }
        // Latest first: row 0 is 2002, who liked second.
        assertEquals(name, list.getChildAt(0).findViewById<android.widget.TextView>(R.id.tv_name)!!.text.toString())
        list.getChildAt(0).performClick()
        AppRunner.run(2000) { likes.supportFragmentManager.fragments.any { it is LikeMe9008Dialog } }
        assertTrue(likes.supportFragmentManager.fragments.any { it is LikeMe9008Dialog })
        // VIP is set on the server's account while holding the state's lock, then the app is told
        // through event 9001.
        synchronized(AppRunner.server.state()) { account().vipState = 1 }
        org.greenrobot.eventbus.EventBus.getDefault().post(event.EventMessage(9001)) // as a verified order posts it
        // A fully opaque row shows the list has reloaded.
        AppRunner.run(3000) { list.getChildAt(0)?.alpha == 1f }
        list.getChildAt(0).performClick()
        // Now the row opens her profile instead of the offer, with anchorId 2002 as an int extra.
        assertEquals(2002, AppRunner.startedIntent(com.cb.homeui.anchor.AnchorProfileActivity::class.java)!!.getIntExtra("anchorId", 0))
    }

    /** The chat's extras: the intimacy explainer counts the texts sent, the more sheet reports her, and
     * once the free texts are used the tip's link adds her as a friend; past the day's texts the chat locks
     * until the user is VIP; the new friend is on the New friends page until it is cleared. */
    @Test
    fun intimacyReportAndAddFriendFromTheChat() {
        val main = startOnMessagesTab("chat-extras")
        val uid = account().id
        val chat = openChat(main, 2001)
        val input = chat.findViewById<EditText>(R.id.et_message_input)!!
        for (i in 1..4) { // the seed allows three free texts; the fourth is refused (10001)
            input.setText("Text $i")
            chat.findViewById<View>(R.id.iv_send)!!.performClick()
            // Each accepted text adds two messages (text and answer), so the wait target is 2·i;
            // for i = 4 the refused text adds none and the wait runs out its 5 s at 6.
            AppRunner.run(5000) { AppRunner.server.state().messages(uid, 2001).size == 2 * i }
        }
        assertEquals(6, AppRunner.server.state().messages(uid, 2001).size)

        chat.findViewById<View>(R.id.intimate_value_tv)!!.performClick()
        AppRunner.run(2000)
        val explainer = chat.supportFragmentManager.fragments.filterIsInstance<com.cb.chat.dialog.IntimacyExplainDialog>().single()
        AppRunner.run(3000) { explainer.dialogBinding.tvTaskMsg.text.isNotEmpty() }
        // Three texts counted, not four, because the fourth was refused.
        assertEquals("3/10", explainer.dialogBinding.tvTaskMsg.text.toString())
        assertEquals("10℃", explainer.dialogBinding.tvIntimacyLevel1.text.toString())
        explainer.dialogBinding.ivClose.performClick()

        chat.findViewById<View>(R.id.btn_more)!!.performClick()
        AppRunner.run(2000)
        chat.supportFragmentManager.fragments.filterIsInstance<MoreChatDialog>().single()
            .requireView().findViewById<View>(R.id.tv_report)!!.performClick()
        AppRunner.run(500)
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        AppRunner.run(3000) { account().reports.isNotEmpty() }
        // Exactly one report, against 2001, is on the account after the positive button.
        assertEquals(listOf("2001:2"), account().reports.toList())

        val list = chat.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)!!
        // The add-friend tip sits in one of the chat's rows after the refusal; firstNotNullOf
        // takes the first row that has it.
        val tip = (0 until list.childCount).firstNotNullOf { list.getChildAt(it).findViewById<android.widget.TextView>(R.id.tvAddFriendTips) }
        assertEquals("Sending failed, please Add friends", tip.text.toString())
        (tip.text as android.text.Spanned).let { it.getSpans(0, it.length, android.text.style.ClickableSpan::class.java) }.single().onClick(tip)
        // The server keeps friends as a map keyed by anchor id, so 2001 being a key means she was
        // added.
        AppRunner.run(3000) { account().friends.containsKey(2001L) }
        assertTrue(account().friends.containsKey(2001L))
        // Continues in this chat with 6 messages on the server and 2001 now a friend.
        pastTheDaysTextsTheChatLocksUntilVip(main, chat)
        // The New friends list read next holds 2001, added from the tip above.
        theNewFriendIsListedUntilCleared(main)
    }

    /** A friend's texts go on to the seed's limit of the day (five); the next is refused (8003) and the chat shows
     * the lock, whose bar opens the VIP offer; a VIP's chat opens unlocked and her texts go through. */
    private fun pastTheDaysTextsTheChatLocksUntilVip(main: MainActivity, chat: ChattingActivity) {
        val uid = account().id
        val input = chat.findViewById<EditText>(R.id.et_message_input)!!
        for (i in 5..7) {
            input.setText("Text $i")
            chat.findViewById<View>(R.id.iv_send)!!.performClick()
            // Targets by i: 5 → 8, 6 → 10, 7 → minOf(12, 10) = 10; the seventh text is refused, so
            // 10 is already met and no answer is awaited.
            AppRunner.run(5000) { AppRunner.server.state().messages(uid, 2001).size == minOf(2 * i - 2, 10) }
        }
        val lock = chat.findViewById<android.widget.TextView>(R.id.tvLockDesc)!!
        AppRunner.run(3000) { lock.text.isNotEmpty() }
        assertEquals(10, AppRunner.server.state().messages(uid, 2001).size)
        // Texts 1–3, 5 and 6 went through: five for the day.
        assertEquals("You sent your 5 free messages of the day: get VIP to keep chatting", lock.text.toString())
        assertEquals(View.VISIBLE, chat.findViewById<View>(R.id.ll_get_vip)!!.visibility)
        chat.findViewById<View>(R.id.ll_get_vip)!!.performClick()
        AppRunner.run(2000) { chat.supportFragmentManager.fragments.any { it is com.cb.storeui.dialog.VipChargeDialog } }
        assertTrue(chat.supportFragmentManager.fragments.any { it is com.cb.storeui.dialog.VipChargeDialog })

        synchronized(AppRunner.server.state()) { account().vipState = 1 }
        // A new chat screen, which reads the VIP state as it opens.
        val vip = openChat(main, 2001)
        assertEquals(View.GONE, vip.findViewById<View>(R.id.ll_get_vip)!!.visibility)
        vip.findViewById<EditText>(R.id.et_message_input)!!.setText("Text 8")
        vip.findViewById<View>(R.id.iv_send)!!.performClick()
        AppRunner.run(5000) { AppRunner.server.state().messages(uid, 2001).size == 12 }
        // Index 10 is "Text 8", after the ten earlier messages; index 11 is her answer.
        assertEquals("Text 8", AppRunner.server.state().messages(uid, 2001)[10].content())
    }

    /** The Friends page loads the user's friends when the Messages tab opens, and its tab counts them. */
    @Test
    fun friendsPageListsTheFriendsAndItsTabCountsThem() {
        val main = startOnMessagesTab("chat-friends") {
            // Friends are put on the server before the tab opens, so the Friends page's first load
            // sees both.
            synchronized(AppRunner.server.state()) { account().friends.putAll(mapOf(2002L to 1L, 2003L to 2L)) }
        }
        main.supportFragmentManager.fragments.filterIsInstance<MessageFragment>().single()
            .requireView().findViewById<View>(R.id.text_tab_friend)!!.performClick()
        val tab = main.findViewById<android.widget.TextView>(R.id.text_tab_friend)!!
        // Nicknames come from the server's anchors, so the test holds no names of its own.
        val names = listOf(2002L, 2003L).map { AppRunner.server.state().anchor(it)["nickname"].asString }
        val list = page<FriendFragment>(main).requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)!!
        fun listed() = (list.adapter as com.cb.chat.adapter.FriendAdapter).mList.map { it.nickname }
        AppRunner.run(5000) { tab.text.toString() == "Friend (2)" }
        assertEquals("Friend (2)", tab.text.toString())
        // Compared as sets: the list's order is not checked.
        assertEquals(names.toSet(), listed().toSet())
    }

    /** The Friends page's New friends row lists her; its clear button, once confirmed, clears the list for good. */
    private fun theNewFriendIsListedUntilCleared(main: MainActivity) {
        val friends = main.supportFragmentManager.fragments.filterIsInstance<MessageFragment>().single()
        friends.requireView().findViewById<View>(R.id.text_tab_friend)!!.performClick()
        AppRunner.run(1000)
        fun openLog(): FriendLogActivity {
            page<FriendFragment>(main).requireView().findViewById<View>(R.id.friend_new_layout)!!.performClick()
            return AppRunner.started(FriendLogActivity::class.java)
        }
        // The log's only row is 2001, added from the chat's tip in
        // intimacyReportAndAddFriendFromTheChat.
        val opened = openLog()
        fun rowsOf(log: FriendLogActivity) = log.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)!!
        AppRunner.run(3000) { rowsOf(opened).childCount == 1 }
        assertEquals("Amelia", rowsOf(opened).getChildAt(0).findViewById<android.widget.TextView>(R.id.tv_name)!!.text.toString())
        // The toolbar's right image opens DeleteDataDialog.
        opened.findViewById<View>(R.id.toolBarRightImage)!!.performClick()
        AppRunner.run(1000)
        fun dialogOf(log: FriendLogActivity) = log.supportFragmentManager.fragments.filterIsInstance<com.cb.chat.dialog.DeleteDataDialog>().single()
        assertTrue("the dialog's window blocks screenshots",
            dialogOf(opened).dialog!!.window!!.attributes.flags and android.view.WindowManager.LayoutParams.FLAG_SECURE != 0)
        opened.recreate() // the screen turns: the system builds the activity and its shown dialog anew
        // The recreated activity is a new object; the wait ends when ActivityStack's current
        // activity is a FriendLogActivity other than the old one.
        AppRunner.run(3000) { activity.ActivityStack.instance.currentActivity().let { it is FriendLogActivity && it !== opened } }
        val log = activity.ActivityStack.instance.currentActivity() as FriendLogActivity
        assertTrue("the activity was built anew", log !== opened)
        val list = rowsOf(log)
        AppRunner.run(3000) { list.childCount == 1 }
        // The dialog is read from the new activity's fragment manager, so it must come back with
        // the rebuilt screen.
        val confirm = dialogOf(log).dialogBinding
        assertEquals(listOf("Yes", "No"), listOf(confirm.txYes.text.toString(), confirm.txNo.text.toString()))
        confirm.txYes.performClick()
        // After Yes the list hides and its adapter holds no items.
        AppRunner.run(3000) { !list.isShown }
        assertEquals(0, list.adapter!!.itemCount)

        // A fresh open shows the empty view, so the clear reached the data the log loads, not just
        // the list on screen.
        val again = openLog().findViewById<com.ui.view.StateLayout>(R.id.state_layout)!!
        AppRunner.run(3000) { again.noContentView.isShown }
        assertTrue(again.noContentView.isShown)
    }

    /** With the app in the background, an anchor's message posts a notification that opens her chat over the main screen. */
    @Test
    fun anAnchorsMessageInTheBackgroundIsNotified() {
        startOnMessagesTab("chat-notify")
        val uid = account().id
        val app = RuntimeEnvironment.getApplication()
        // toList copies the stack first, so the loop walks a snapshot while each activity is
        // paused and stopped.
        activity.ActivityStack.instance.activities.toList() // the user leaves the app: every started activity stops
            .forEach { android.app.Instrumentation().run { callActivityOnPause(it); callActivityOnStop(it) } }
        // With every activity stopped, ActivityStack reports the app in the background, which the
        // rest of this test depends on.
        assertTrue(activity.ActivityStack.instance.isBackground)
        AppRunner.server.peers().send(2002, uid, """{"message_id":"m-2002-9","sender_id":"2002",
            "receiver_id":"$uid","message_type":1,"message_content":"Miss you"}""")
        val notifications = shadowOf(app.getSystemService(android.app.NotificationManager::class.java))
        AppRunner.run(3000) { notifications.allNotifications.isNotEmpty() }
        // Exactly one notification is posted for the one message.
        val shown = notifications.allNotifications.single()
        assertEquals("Miss you", shadowOf(shown).contentText.toString())
        // savedIntents are the intents behind the notification's PendingIntent, in order.
        val opens = shadowOf(shown.contentIntent).savedIntents
        // Resolved to class names: MainActivity first, then ChattingActivity on top, so the chat
        // opens over the main screen.
        assertEquals(listOf(MainActivity::class.java.name, ChattingActivity::class.java.name),
            opens.map { app.packageManager.resolveActivity(it, 0)!!.activityInfo.name })
        // The chat's intent carries the sender as peerId.
        assertEquals("2002", opens[1].getStringExtra("peerId"))
    }
}
