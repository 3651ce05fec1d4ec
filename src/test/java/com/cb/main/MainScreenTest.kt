package com.cb.main

import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.net.httpworker.entity.getPayEventValue
import com.cb.homeui.startApp
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.service.ConversationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import session.UserSession

/** What the main screen's presenter drives: the terms dialog, the upgrade check, the unread count. */
@RunWith(AppTestRunner::class)
class MainScreenTest {

    @Before
    fun pointAtServer() = AppRunner.pointAtServer()

    /** Starts the app on its own device: a guest account that no earlier test's link holds. */
    private fun startOn(device: String): MainActivity {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, device)
        return startApp()
    }

    @Test
    fun termsDialogShowsOnceAndAnOldVersionIsAskedToUpgrade() {
        AppRunner.server.state().minVersionCode = Int.MAX_VALUE
        val main = try {
            startOn("main-screen-1")
        } finally {
            AppRunner.server.state().minVersionCode = 0
        }
        val dialogs = main.supportFragmentManager.fragments
        assertEquals(1, dialogs.count { it is ServicePrivacyDialog })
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
}
