/*
 * Drives the Me tab's screens end to end under Robolectric, checking both what the views show and
 * what the server recorded on the account. Each test begins from the splash, on a freshly built
 * main screen with the Me tab selected. A test taps views and dialogs, then uses AppRunner to
 * advance time, sometimes until a condition holds, and started() or startedIntent() to pick up the
 * screen a tap opened. The shared `account` is the server's live record for the signed-in uid, so
 * assertions read it directly, and the tests write to it only inside synchronized blocks on the
 * server state. Tests that switch the app language restore en-US in a finally block, so later
 * tests find English strings.
 */
package com.cb.mineui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.cb.loginui.LoginsActivity
import com.cb.main.AppRunner
import com.cb.main.AppRunner.started
import com.cb.main.AppRunner.startedIntent
import com.cb.main.AppRunner.texts
import com.cb.main.AppTestRunner
import com.cb.main.MainActivity
import com.cb.main.SplashActivity
import android.widget.NumberPicker
import androidx.recyclerview.widget.RecyclerView
import com.cb.mineui.activity.AboutActivity
import com.cb.mineui.activity.BlackListActivity
import com.cb.mineui.activity.ChatCardActivity
import com.cb.mineui.activity.ExchangeActivity
import com.cb.mineui.activity.InvitedActivity
import com.cb.mineui.dialog.ExchangeConfirmDialog
import com.cb.storeui.dialog.PayInsufficientDialog
import activity.UrlBuilder
import util.LocaleUtils
import com.cb.mineui.activity.FavLanguageActivity
import com.cb.mineui.activity.LevelActivity
import com.cb.mineui.activity.LanguageActivity
import com.cb.main.ServicePrivacyDialog
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import language.LanguageHelper
import com.ycuwq.datepicker.date.DatePicker
import dialog.BirthdayPickerDialog
import language.LanguageUtils
import java.util.Calendar
import java.util.Locale
import com.cb.mineui.activity.EditProfileActivity
import com.cb.mineui.activity.PhoneBindingActivity
import com.cb.mineui.activity.ProfileActivity
import com.cb.mineui.activity.SettingActivity
import com.cb.mineui.activity.TaskListActivity
import com.cb.mineui.dialog.AccountCancelDialog
import com.cb.mineui.dialog.AccountDialog
import com.cb.mineui.dialog.InvitationDialog
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowToast
import com.cb.router.provider.AccountServiceProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import session.UserSession
import stubs.server.State

/** The Me tab's jobs, each from the main screen after the start, against the stand-in server. */
@RunWith(AppTestRunner::class)
class MineTest {
    /**
     * A getter rather than a stored value, so each use returns the application Robolectric has for
     * the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Kept as a controller and not just the activity, so a test can pause and resume the main
     * screen to make the Me tab reload.
     */
    private lateinit var main: ActivityController<MainActivity>
    /**
     * The server-side object itself, not a snapshot. Fields such as nickname, blocked or points
     * change as the app's requests reach the server, which is why assertions follow waits.
     */
    private lateinit var account: State.Account

    /**
     * The order matters. The server must be pointed at before the splash runs, or the start's
     * requests go elsewhere. The account can be looked up only after the start has logged in and
     * set the session uid. The final run lets the Me tab's own requests finish before any test
     * reads its views.
     */
    @Before
    fun startOnMeTab() {
        AppRunner.pointAtServer()
        AppRunner.follow(Intent(app, SplashActivity::class.java))
        // The session holds the uid as a string, while the server keys accounts by Long. toLong()
        // throws if the start left no numeric uid.
        account = AppRunner.server.state().account(UserSession.getInstance().uid.toLong())
        // The main screen is built here rather than taken from follow(), so every test starts on a
        // fresh, resumed instance.
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        MainActivity.clickMineTab(main.get(), null)
        AppRunner.run(3000)
    }

    /**
     * Returns the receiver, so a tap can be chained into `.let { started() }`. The `!!` makes a
     * missing id fail at once instead of tapping nothing.
     */
    private fun Activity.click(id: Int): Activity = apply { findViewById<View>(id)!!.performClick() }

    @Test
    fun meTabShowsTheServersProfileAndAnEditedName() {
        val me = main.get().findViewById<View>(R.id.mine_user_info_layout)!!
        assertTrue(texts(me).contains(account.nickname))

        // The profile screen stays open, so the gender part at the end can open a second editor
        // from it.
        val profile = main.get().click(R.id.mine_user_info_layout).let { started() } as ProfileActivity
        val edit = profile.click(R.id.rl_nickname).let { started() } as EditProfileActivity
        val name = edit.findViewById<EditText>(R.id.et_nick)!!
        // A name of only spaces must count as empty: the editor has to stay open after Save.
        name.setText("   ")
        edit.click(R.id.tool_bar_right_text_liv)
        AppRunner.run(1000)
        assertFalse("an empty name is not sent", edit.isFinishing)

        name.setText("Nova")
        edit.click(R.id.tool_bar_right_text_liv)
        // The editor finishing is the sign that the server accepted the name.
        AppRunner.run(5000) { edit.isFinishing }
        assertEquals("Nova", account.nickname)
        // Pausing and resuming makes the Me tab fetch the profile again, so the new name can show
        // without restarting the screen.
        main.pause().resume()
        // The wait ends at the condition or the time limit; the assertion after it is what reports
        // a failure.
        AppRunner.run(5000) { texts(me).contains("Nova") }
        assertTrue(texts(me).contains("Nova"))

        // Saving the gender editor untouched keeps a woman's stored gender (2).
        synchronized(AppRunner.server.state()) { account.gender = 2 }
        // The server and the local session both hold 2, so whichever one the editor starts from,
        // saving it untouched must send 2 back.
        UserSession.getInstance().prefs.putInt("user_gender", 2)
        val gender = profile.click(R.id.rl_gender).let { started() } as EditProfileActivity
        gender.click(R.id.tool_bar_right_text_liv)
        AppRunner.run(5000) { gender.isFinishing }
        assertEquals(2, account.gender)
    }

    @Test
    fun logOutFromSettingsLandsOnTheLoginScreen() {
        val settings = main.get().click(R.id.rl_setting).let { started() } as SettingActivity
        settings.click(R.id.logout)
        // Logging out goes straight to the login screen, and the stored token becomes the empty
        // string rather than null.
        assertEquals(LoginsActivity::class.java, started().javaClass)
        assertEquals("", UserSession.getInstance().getToken())
        // The store's 15 s product poller asks on with no token: its answers open nothing.
        assertNull(AppRunner.startedIntent(LoginsActivity::class.java, 16000))
    }

    @Test
    fun blockedAnchorIsListedAndRemovedFromTheBlackList() {
        // Opens the block dialog for anchor 2001 through the router provider, the way another
        // screen would.
        AccountServiceProvider.showBlockDialog(main.get(), "2001")
        AppRunner.run(500)
        // The dialog is found by its class's simple name, since its type is not imported here.
        val dialog = main.get().supportFragmentManager.fragments.first { it.javaClass.simpleName == "BlockTipDialog" }
        // Depth-first search for the first TextView whose text equals the label; it returns null
        // if none does.
        fun find(v: View, text: String): View? = if (v is TextView && v.text == text) v
            else if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) } else null
        find(dialog.requireView(), main.get().getString(R.string.confirm))!!.performClick()
        // The confirm must reach the server: the wait is on the account's blocked set, not on the
        // UI.
        AppRunner.run(5000) { account.blocked.contains(2001L) }
        assertTrue(account.blocked.contains(2001L))

        val settings = main.get().click(R.id.rl_setting).let { started() } as SettingActivity
        val list = settings.click(R.id.rl_blacklist).let { started() } as BlackListActivity
        // The remove button appears only once the list has loaded from the server.
        AppRunner.run(5000) { list.findViewById<View>(R.id.tv_black_remove) != null }
        assertTrue(texts(list.window.decorView).contains("Amelia"))
        // With one blocked anchor there is one row, so the first remove button found is hers.
        list.click(R.id.tv_black_remove)
        AppRunner.run(5000) { !account.blocked.contains(2001L) }
        assertFalse(account.blocked.contains(2001L))

        // Emptied, the page offers a retry, which lists an anchor blocked meanwhile.
        synchronized(AppRunner.server.state()) { account.blocked.add(2003L) }
        val retry = list.findViewById<View>(R.id.tv_refresh)!!
        // The retry view shows only once the list is empty.
        AppRunner.run(3000) { retry.isShown }
        retry.performClick()
        // Retrying refetches, so anchor 2003, blocked on the server after the page loaded, now
        // shows a row.
        AppRunner.run(5000) { list.findViewById<View>(R.id.tv_black_remove)?.isShown == true }
        assertTrue(list.findViewById<View>(R.id.tv_black_remove)?.isShown == true)
    }

    @Test
    fun phoneBindsWithTheIssuedCodeAndRefusesAWrongOne() {
        val bind = main.get().click(R.id.rl_phone).let { started() } as PhoneBindingActivity
        // The area code must be loaded before sending, because the bound number is the area code
        // followed by the digits typed.
        AppRunner.run(3000) { bind.findViewById<TextView>(R.id.area_code_tv)!!.text.isNotEmpty() }
        bind.findViewById<EditText>(R.id.phone_num_edit)!!.setText("5551234567")
        bind.click(R.id.send_code_btn)
        // The server stores the code it issued on the account, so the test can read it instead of
        // receiving a message.
        AppRunner.run(5000) { account.phoneCode != null }
        val code = account.phoneCode

        // Chooses a code that surely differs from the issued one, so the first attempt is always
        // wrong.
        bind.findViewById<EditText>(R.id.verify_code_edit)!!.setText(if (code == "000000") "111111" else "000000")
        bind.click(R.id.bind_btn)
        val error = bind.findViewById<TextView>(R.id.error_msg_tv)!!
        AppRunner.run(5000) { error.text.isNotEmpty() }
        assertEquals("Wrong verification code", error.text.toString())

        bind.findViewById<EditText>(R.id.verify_code_edit)!!.setText(code)
        bind.click(R.id.bind_btn)
        AppRunner.run(5000) { account.phone != null }
        // The server stores the number with its area code: +1 plus 5551234567 gives +15551234567.
        assertEquals("+15551234567", account.phone)
        // The screen shows the bound number only after it reloads, hence the wait.
        AppRunner.run(3000) { bind.findViewById<TextView>(R.id.phone_num_tv)!!.text.isNotEmpty() }
        assertEquals("+15551234567", bind.findViewById<TextView>(R.id.phone_num_tv)!!.text.toString())
    }

    /** Photos picked one by one join the profile album ahead of its add tile; deleting two, tapped in a row, leaves the tile. */
    @Test
    fun albumTakesPickedPhotosAndDeletesTheTappedOnes() {
        val profile = main.get().click(R.id.mine_user_info_layout).let { started() } as ProfileActivity
        val album = profile.findViewById<RecyclerView>(R.id.rv_album)!!
        for (name in listOf("first.png", "second.png")) {
            // Lets the adapter lay out again, so the last child is the add tile after each pick.
            AppRunner.run(500)
            album.getChildAt(album.childCount - 1).performClick() // the add tile
            // The add tile launches the picker for a result. The assertion checks the request code
            // the profile screen will accept back.
            val pick = shadowOf(profile).nextStartedActivityForResult
            assertEquals(188, pick.requestCode)
            // A real file in the cache dir, so the path handed back points at existing bytes.
            val photo = java.io.File(profile.cacheDir, name).apply { writeBytes(ByteArray(300) { it.toByte() }) }
            val media = com.luck.picture.lib.entity.LocalMedia().apply { path = photo.path; realPath = photo.path; mimeType = "image/png" }
            // Delivers the picked photo as the picker's result intent, which the profile screen
            // treats as if the user had chosen it.
            shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK,
                com.luck.picture.lib.basic.PictureSelector.putIntentResult(arrayListOf(media)))
        }
        AppRunner.run(500)
        // Two photos plus the add tile.
        assertEquals(3, album.childCount)
        // getRealData() leaves out the add tile and keeps the order of picking.
        assertEquals(listOf("first.png", "second.png"),
            (album.adapter as com.cb.mineui.adapter.ProfileAlbumAdapter).getRealData().map { java.io.File(it.path!!).name })

        // Both delete buttons are collected first. Reading them after one delete would find
        // shifted rows.
        val deletes = (0..1).map { album.getChildAt(it).findViewById<View>(R.id.delete_btn)!! }
        deletes.forEach { it.performClick() } // both taps land before the rows are laid out again
        AppRunner.run(500)
        // Only the add tile is left.
        assertEquals(1, album.childCount)
        assertTrue((album.adapter as com.cb.mineui.adapter.ProfileAlbumAdapter).getRealData().isEmpty())
    }

    /** The view showing [text] under [root], or null. */
    private fun find(root: View, text: String): View? = if (root is TextView && root.text.toString() == text) root
        else if (root is ViewGroup) (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) } else null

    @Test
    fun accountInfoShowsThePasswordAndDeletionNeedsTheRulesTicked() {
        // Account info opens a dialog fragment on the main screen, not a new activity.
        main.get().click(R.id.rl_account_info)
        AppRunner.run(3000)
        val info = main.get().supportFragmentManager.fragments.filterIsInstance<AccountDialog>().first().requireView()
        // The password arrives from the server after the dialog opens.
        AppRunner.run(3000) { texts(info).any { it.contains(account.password) } }
        assertTrue(texts(info).any { it.contains(account.password) })

        info.findViewById<View>(R.id.tvDeleteAccount)!!.performClick()
        AppRunner.run(1000)
        val cancel = main.get().supportFragmentManager.fragments.filterIsInstance<AccountCancelDialog>().first().requireView()
        // Confirming with the rules unticked must only toast and delete nothing.
        cancel.findViewById<View>(R.id.tv_confirm)!!.performClick()
        assertEquals(main.get().getString(R.string.str_please_check_rule), ShadowToast.getTextOfLatestToast())
        cancel.findViewById<View>(R.id.iv_check)!!.performClick()
        cancel.findViewById<View>(R.id.tv_confirm)!!.performClick()
        // Deleting goes to the login screen, and the server no longer has the account.
        assertEquals(LoginsActivity::class.java, started().javaClass)
        assertNull(AppRunner.server.state().account(account.id))
    }

    @Test
    fun inviteCodeIsRefusedWhenUnknownAndCreditsTheInviter() {
        // A second account from another device, whose invite code and points the test checks.
        val inviter = AppRunner.server.state().socialLogin(3, "inviter-device", "en").account()
        // Each call opens a new invitation dialog. `.last()` takes the newest, since an earlier
        // one may still be in the fragment list.
        fun enter(code: String) {
            main.get().click(R.id.ll_inviter)
            AppRunner.run(500)
            val dialog = main.get().supportFragmentManager.fragments.filterIsInstance<InvitationDialog>().last().requireView()
            dialog.findViewById<EditText>(R.id.et_invitation)!!.setText(code)
            dialog.findViewById<View>(R.id.confirm_btn)!!.performClick()
        }
        enter("NOSUCHCODE")
        // Requests the store sent with the deleted account's token may toast "login expired" first.
        AppRunner.run(5000) { ShadowToast.getTextOfLatestToast() == main.get().getString(R.string.str_bind_fail) }
        assertEquals(main.get().getString(R.string.str_bind_fail), ShadowToast.getTextOfLatestToast())
        // A refused code credits the inviter nothing.
        assertEquals(0, inviter.points)

        enter(State.inviteCode(inviter))
        AppRunner.run(5000) { account.invitedBy != 0L }
        assertEquals(inviter.id, account.invitedBy)
        // A valid code records the inviter on the account and gives the inviter 100 points.
        assertEquals(100, inviter.points)
        // The invite entry hides once an inviter is bound.
        AppRunner.run(3000) { !main.get().findViewById<View>(R.id.ll_inviter)!!.isShown }
        assertFalse(main.get().findViewById<View>(R.id.ll_inviter)!!.isShown)
    }

    @Test
    fun taskCentreClaimsTheRewardOfAFinishedTask() {
        // Setting the nickname on the server first is what makes the nickname task read as
        // finished, 1/1.
        synchronized(AppRunner.server.state()) { account.nickname = "Kai" }
        val coins = account.diamonds
        val tasks = main.get().click(R.id.rl_task).let { started() } as TaskListActivity
        AppRunner.run(5000) { find(tasks.window.decorView, "Set your nickname(1/1)") != null }
        var row = find(tasks.window.decorView, "Set your nickname(1/1)")!!
        // Climbs from the title text to the row that holds the go button. If no ancestor has it,
        // the cast throws once the walk leaves the view tree.
        while (row.findViewById<View>(R.id.go_btn) == null) row = row.parent as View
        row.findViewById<View>(R.id.go_btn)!!.performClick()
        AppRunner.run(5000) { account.diamonds > coins }
        // The nickname task's reward is 20 coins, and the task's id is recorded as claimed.
        assertEquals(coins + 20, account.diamonds)
        assertTrue(account.claimedTasks.contains("1"))
    }

    @Test
    fun birthdayFromTheDatePickerIsSavedAndThisYearRefused() {
        val profile = main.get().click(R.id.mine_user_info_layout).let { started() } as ProfileActivity
        // Each call opens a new birthday dialog and takes the newest one from the fragment list.
        fun pick(year: Int) {
            profile.click(R.id.rl_birthday)
            AppRunner.run(500)
            val dialog = profile.supportFragmentManager.fragments.filterIsInstance<BirthdayPickerDialog>().last().requireView()
            // Depth-first search for the DatePicker inside the dialog's views.
            fun picker(v: View): DatePicker? = v as? DatePicker
                ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { picker(g.getChildAt(it)) } }
            val wheels = picker(dialog)!!
            // Children 0, 1 and 2 of the picker are taken as the year, month and day wheels, so
            // the date is 3 March of the given year.
            listOf(year, 3, 7).forEachIndexed { i, value -> (wheels.getChildAt(i) as NumberPicker).value = value }
            find(dialog, profile.getString(R.string.confirm))!!.performClick()
            AppRunner.run(500)
        }
        val year = Calendar.getInstance().get(Calendar.YEAR)
        pick(year)
        // A birthday in the current year is refused with a toast.
        assertEquals(profile.getString(R.string.date_error), ShadowToast.getTextOfLatestToast())
        pick(year - 30)
        // Saved as year−30 followed by -03-07, with month and day padded to two digits.
        AppRunner.run(5000) { account.birthday == "${year - 30}-03-07" }
        assertEquals("${year - 30}-03-07", account.birthday)
        val shown = profile.findViewById<TextView>(R.id.tv_birthday)!!
        // The profile row shows exactly the string the server stored.
        AppRunner.run(3000) { shown.text.toString() == account.birthday }
        assertEquals(account.birthday, shown.text.toString())
    }

    @Test
    fun levelPageShowsTheServersExperienceAndLevelTable() {
        val state = AppRunner.server.state()
        // 150 experience points. The expected level and the next threshold both come from the
        // server's own formulas.
        synchronized(state) { account.exp = 150 }
        val level = main.get().click(R.id.rl_level).let { started() } as LevelActivity
        val rows = level.findViewById<ViewGroup>(R.id.level_empirical_layout)!!
        AppRunner.run(5000) { rows.childCount > 0 }
        assertEquals("Lv.${state.level(150)}", level.findViewById<TextView>(R.id.tv_cur_level)!!.text.toString())
        assertEquals("150/${state.nextLevelExp(state.level(150))}", level.findViewById<TextView>(R.id.tv_exp)!!.text.toString())
        // One row per level in the server's seed data.
        assertEquals(state.seed.getAsJsonArray("levels").size(), rows.childCount)
    }

    @Test
    fun favouriteChatLanguageIsSavedOnTheServer() {
        val settings = main.get().click(R.id.rl_setting).let { started() } as SettingActivity
        val fav = settings.click(R.id.rl_fav_language).let { started() } as FavLanguageActivity
        val list = fav.findViewById<RecyclerView>(R.id.recycler_view)!!
        AppRunner.run(5000) { (list.adapter?.itemCount ?: 0) > 0 }
        // Robolectric does not lay out RecyclerView rows itself. Measuring and laying out at a
        // tall fixed size attaches enough rows for the Spanish one to be among the children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("Español") }.performClick()
        fav.click(R.id.btn_save)
        // The finally block resets the locale even if an assertion fails, since the change
        // outlives this test.
        try {
            AppRunner.run(5000) { account.favoriteLanguage == "es" }
            assertEquals("es", account.favoriteLanguage)
            // Saving the language restarts the main screen.
            assertEquals(MainActivity::class.java, started().javaClass)
        } finally {
            LanguageUtils.changeLanguage(fav, Locale("en", "US"))
        }
    }

    @Test
    fun unionWalletOpensWithTheInviteCodeAndPointsExchangeForCoins() {
        // 600 points, enough for one 500-point exchange but not two.
        synchronized(AppRunner.server.state()) { account.points = 600 }
        val coins = account.diamonds
        val invited = main.get().click(R.id.rl_invite).let { started() } as InvitedActivity
        AppRunner.run(3000)
        invited.click(R.id.invited_now_btn)
        val code = invited.findViewById<TextView>(R.id.tv_invite_code)!!
        AppRunner.run(5000) { code.text.isNotEmpty() }
        assertTrue(account.unionOpen)
        // The code shown is the one the server derives for this account.
        assertEquals(State.inviteCode(account), code.text.toString())
        assertEquals("600", invited.findViewById<TextView>(R.id.tv_income_value)!!.text.toString())
        invited.click(R.id.iv_link)
        AppRunner.run(500)
        invited.supportFragmentManager.fragments.filterIsInstance<com.cb.mineui.dialog.ShareInvitedDialog>().last()
            .requireView().findViewById<View>(R.id.whatsapp_btn)!!.performClick()
        // The share starts a chooser whose EXTRA_INTENT holds the real share intent.
        val share = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.whatsapp", share.`package`)
        // The shared text is the server's base URL, `share?uid=`, and the account id.
        assertEquals(AppRunner.server.baseUrl() + "share?uid=" + account.id, share.getStringExtra(Intent.EXTRA_TEXT))

        val exchange = invited.click(R.id.tv_exchange).let { started() } as ExchangeActivity
        val list = exchange.findViewById<RecyclerView>(R.id.rv_exchange)!!
        AppRunner.run(5000) { (list.adapter?.itemCount ?: 0) > 1 }
        fun exchangeSecond() { // 500 points for 60 coins
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            // Position 1 is the second product, the 500-point one.
            list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            AppRunner.run(500)
            exchange.supportFragmentManager.fragments.filterIsInstance<ExchangeConfirmDialog>().last()
                .requireView().findViewById<View>(R.id.tv_confirm)!!.performClick()
        }
        exchangeSecond()
        // 600 − 500 leaves 100 points, and the account gains 60 coins.
        AppRunner.run(5000) { account.points == 100 }
        assertEquals(coins + 60, account.diamonds)
        AppRunner.run(2000) { exchange.findViewById<TextView>(R.id.tv_my_points)!!.text.toString() == "100" }
        assertEquals("100", exchange.findViewById<TextView>(R.id.tv_my_points)!!.text.toString())
        // 100 points cannot cover 500, so the server refuses with a toast and the points stay at
        // 100.
        exchangeSecond()
        AppRunner.run(5000) { ShadowToast.getTextOfLatestToast() == "Not enough points" }
        assertEquals("Not enough points", ShadowToast.getTextOfLatestToast())
        assertEquals(100, account.points)
    }

    @Test
    fun chatCardsShowTheServersCountAndCustomerServiceOpensItsChat() {
        val cards = main.get().click(R.id.rl_my_card).let { started() } as ChatCardActivity
        // Read without waiting: the count is already shown when the screen is built.
        assertEquals(account.cardNum.toString(), cards.findViewById<TextView>(R.id.tv_chat_card_num)!!.text.toString())
        cards.click(R.id.btn_send)
        // Sending from here opens the top-up dialog.
        AppRunner.run(2000) { cards.supportFragmentManager.fragments.any { it is PayInsufficientDialog } }
        assertTrue(cards.supportFragmentManager.fragments.any { it is PayInsufficientDialog })

        main.get().click(R.id.rl_customer_service)
        val chat = startedIntent(millis = 3000)!!
        // The chat screen is checked by class name, not by type.
        assertEquals("com.cb.chat.ui.ChattingActivity", chat.component!!.className)
        // The customer-service chat's peer is the id in the server's config.
        assertEquals(AppRunner.server.state().config.get("customer_service_id").asString, chat.getStringExtra("peerId"))
    }

    @Test
    fun aboutShowsTheVersionAndPrivacyOpensItsWebPage() {
        val settings = main.get().click(R.id.rl_setting).let { started() } as SettingActivity
        val about = settings.click(R.id.rl_about).let { started() } as AboutActivity
        assertTrue(about.findViewById<TextView>(R.id.tv_version)!!.text.contains(LocaleUtils.getAppVersion()))
        // The settings screen is still alive under the About screen, so its privacy row can be
        // tapped directly.
        settings.click(R.id.rl_privacy_policy)
        val web = startedIntent(millis = 3000)!!
        assertEquals("com.cb.web.WebActivity", web.component!!.className)
        assertEquals(UrlBuilder.getPrivacyPolicyUrl(), web.getStringExtra("webUrl"))
    }

    @Test
    fun appLanguageIsOfferedOnceSignedInWithGoogleAndSwitchesTheApp() {
        // The typed variant of started() picks up a screen of that class.
        var settings = main.get().click(R.id.rl_setting).let { started(SettingActivity::class.java) } as SettingActivity
        assertFalse("guests have no app language", settings.findViewById<View>(R.id.rl_language)!!.isShown)

        // A guest stops being one by signing in with Google from the login screen after logging out.
        val google = AppRunner.server.state().socialLogin(1, "google-id-token-lang", "en").account()
        synchronized(AppRunner.server.state()) { google.languageSet = true }
        val login = settings.click(R.id.logout).let { started(LoginsActivity::class.java) } as LoginsActivity
        // The Google button starts the sign-in screen for a result, which the next line answers.
        login.findViewById<View>(R.id.iv_google_login)!!.performClick()
        AppRunner.run(200)
        // Hands back a signed-in account whose token is the one the server just mapped, together
        // with a success status. The server then logs in as `google`.
        shadowOf(login).receiveResult(shadowOf(login).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent()
            .putExtra("googleSignInAccount", GoogleSignInAccount.zab("""{"id":"g-2","tokenId":"google-id-token-lang",""" +
                """"expirationTime":"4102444800","grantedScopes":[],"obfuscatedIdentifier":"g-2"}"""))
            .putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
        val home = started(MainActivity::class.java) as MainActivity
        // The session now belongs to the Google account, not the guest.
        assertEquals(google.id.toString(), UserSession.getInstance().uid)
        // The login lands on a new main screen, so the Me tab is selected there again.
        MainActivity.clickMineTab(home, null)
        settings = home.click(R.id.rl_setting).let { started(SettingActivity::class.java) } as SettingActivity
        assertTrue(settings.findViewById<View>(R.id.rl_language)!!.isShown)

        val language = settings.click(R.id.rl_language).let { started(LanguageActivity::class.java) } as LanguageActivity
        val list = language.findViewById<RecyclerView>(R.id.recycler_view)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        try {
            (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("Español") }.performClick()
            language.click(R.id.btn_save)
            // Saving restarts the main screen.
            assertEquals(MainActivity::class.java, started(MainActivity::class.java).javaClass)
            // Both the app's stored locale and the resources' configuration switch to Spanish.
            assertEquals("es", LanguageHelper.getAppLocale(app).language)
            assertEquals("es", app.resources.configuration.locales[0].language)
        } finally {
            LanguageUtils.changeLanguage(language, Locale("en", "US"))
        }
    }
}
