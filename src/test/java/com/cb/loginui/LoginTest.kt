/*
 * Two Robolectric tests drive the login screen against the server that AppRunner starts. Each test
 * first creates an account in the server's state, then opens LoginsActivity and starts a login
 * path with a click. It then runs the app's clock until the session's uid equals the account's id.
 * pointAtServer runs before each test so that the app's URLs reach that server.
 */
package com.cb.loginui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.cb.loginui.dialog.PwdLoginDialog
import com.cb.main.AppRunner
import com.cb.main.AppTestRunner
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import session.UserSession

/** Logging in with an account's ID and password from the login screen's password dialog. */
@RunWith(AppTestRunner::class)
class LoginTest {

    @Before
    fun pointAtServer() = AppRunner.pointAtServer()

    @Test
    fun idAndPasswordLoginRefusesAWrongPasswordAndTakesTheRightOne() {
        // The account exists on the server before the screen opens, so its id and password can be
        // entered below.
        val account = AppRunner.server.state().socialLogin(3, "login-test-device", "en").account()
        val login = Robolectric.buildActivity(LoginsActivity::class.java).setup().get()
        login.findViewById<View>(R.id.tv_password_login)!!.performClick()
        // This lets the dialog fragment attach; first() throws if no PwdLoginDialog is there yet.
        AppRunner.run(500)
        val dialog = (login as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<PwdLoginDialog>().first().requireView()

        // Both fields are filled on each call, so the second submit replaces the wrong password.
        fun submit(password: String) {
            dialog.findViewById<EditText>(R.id.et_user_id)!!.setText(account.id.toString())
            dialog.findViewById<EditText>(R.id.et_password)!!.setText(password)
            dialog.findViewById<View>(R.id.btn_login)!!.performClick()
        }

        submit("wrong")
        // This steps 50 ms at a time and stops once any toast exists, or after 5000 ms.
        AppRunner.run(5000) { ShadowToast.getLatestToast() != null }
        assertEquals("Incorrect ID or password", ShadowToast.getTextOfLatestToast())
        assertNotEquals(account.id.toString(), UserSession.getInstance().uid)

        submit(account.password)
        AppRunner.run(5000) { UserSession.getInstance().uid == account.id.toString() }
        assertEquals(account.id.toString(), UserSession.getInstance().uid)
    }

    @Test
    fun googleSignInLogsInWithTheAccountsIdToken() {
        // This token must equal the tokenId in the account JSON below, so the server maps the
        // Google result to this account.
        val account = AppRunner.server.state().socialLogin(1, "google-id-token-1", "en").account()
        val login = Robolectric.buildActivity(LoginsActivity::class.java).setup().get()
        login.findViewById<View>(R.id.iv_google_login)!!.performClick()
        AppRunner.run(200)
        val signIn = shadowOf(login).nextStartedActivityForResult
        // The test answers as Google's account screen does: the chosen account with its ID token.
        val google = GoogleSignInAccount.zab(
            """{"id":"g-1","tokenId":"google-id-token-1","expirationTime":"4102444800","grantedScopes":[],"obfuscatedIdentifier":"g-1"}""")
        // The result goes back through the intent the Google button launched, with OK status and
        // the account extras.
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, Intent()
            .putExtra("googleSignInAccount", google).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
        AppRunner.run(5000) { UserSession.getInstance().uid == account.id.toString() }
        assertEquals(account.id.toString(), UserSession.getInstance().uid)
    }
}
