package com.cb.loginui

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.cb.loginui.dialog.PwdLoginDialog
import com.cb.main.AppRunner
import com.cb.main.AppTestRunner
import org.junit.Assert.assertEquals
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
        val account = AppRunner.server.state().socialLogin(3, "login-test-device", "en").account()
        val login = Robolectric.buildActivity(LoginsActivity::class.java).setup().get()
        login.findViewById<View>(R.id.tv_password_login)!!.performClick()
        AppRunner.run(500)
        val dialog = (login as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<PwdLoginDialog>().first().requireView()

        fun submit(password: String) {
            dialog.findViewById<EditText>(R.id.et_user_id)!!.setText(account.id.toString())
            dialog.findViewById<EditText>(R.id.et_password)!!.setText(password)
            dialog.findViewById<View>(R.id.btn_login)!!.performClick()
        }

        submit("wrong")
        AppRunner.run(5000) { ShadowToast.getLatestToast() != null }
        assertEquals("Incorrect ID or password", ShadowToast.getTextOfLatestToast())
        assertEquals("", UserSession.getInstance().uid)

        submit(account.password)
        AppRunner.run(5000) { UserSession.getInstance().uid.isNotEmpty() }
        assertEquals(account.id.toString(), UserSession.getInstance().uid)
    }
}
