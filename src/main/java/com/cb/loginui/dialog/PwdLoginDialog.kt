/*
 * Shows a centered dialog where the user types an account and a password. The login button hands
 * both trimmed values to a registered listener, or shows a toast when either one is blank.
 * initView wires up the fields, the close button and the show/hide toggle. A caller must register
 * an OnLoginClickListener through setOnLoginClickListener, or a valid tap does nothing.
 */
package com.cb.loginui.dialog

import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import activity.ToastUtil
import com.cb.base.dialog.BaseCenterDialog
import com.cb.login.watcher.MultiEditTextWatcher
import com.cb.loginui.R

class PwdLoginDialog : BaseCenterDialog() {

    private var listener: OnLoginClickListener? = null

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return inflater.inflate(R.layout.dialog_login_pwd, container, false)
    }

    override fun initView(view: View?) {
        // Neither the back press nor a tap outside closes the dialog, so within this class it is
        // dismissed through the close button below.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        val etUserId = view!!.findViewById<EditText>(R.id.et_user_id)
        val etPwd = view.findViewById<EditText>(R.id.et_password)
        val loginButton = view.findViewById<TextView>(R.id.btn_login)
        val ivPwdEye = view.findViewById<ImageView>(R.id.iv_pwd_eye)
        MultiEditTextWatcher.instance.bind(loginButton, etUserId, etPwd)
        val closeView = view.findViewById<View>(R.id.btn_close)
        closeView.setOnClickListener { v: View? ->
            dismissDialog()
        }
        // The handler dims the button first and then checks both fields after trimming, so input
        // made only of spaces counts as empty and gets the toast.
        loginButton.setOnClickListener { v: View? ->
            loginButton.alpha = 0.3f
            val userId = etUserId.text.toString().trim()
            val pwd = etPwd.text.toString().trim()
            if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(pwd)) {
                // With no listener set, the call is skipped and the tap has no further effect.
                listener?.onLogin(userId, pwd)
            } else {
                ToastUtil.getInstance().show(R.string.login_account_or_pwd_empty)
            }
        }
        etUserId.addTextChangedListener(ButtonEnableWatcher(loginButton))
        ivPwdEye?.setOnClickListener { togglePasswordVisibility(ivPwdEye, etPwd, it) }
        // The starting opacity depends only on the account field: full when it already holds text,
        // dimmed otherwise.
        loginButton.alpha = if (etUserId.text.length > 0) 1.0f else 0.3f;
    }

    override fun initData() {
    }

    override fun parseBundle(bundle: Bundle?) {
    }

    override fun setDialogWidthRate(): Float {
        // Fraction handed to the base dialog for its width, so 0.9 means 90 percent.
        return 0.9f
    }

    fun setOnLoginClickListener(loginClickListener: OnLoginClickListener?) {
        listener = loginClickListener
    }

    interface OnLoginClickListener {
        fun onLogin(account: String, pwd: String)
    }

    companion object {
        @JvmStatic
        fun togglePasswordVisibility(ivPwdEye: ImageView, etPwd: EditText, view: View?) {
            // Flips the eye icon's selected state and picks the input type from the new state:
            // selected shows the password as plain text, unselected masks it again.
            ivPwdEye.isSelected = !ivPwdEye.isSelected
            etPwd.inputType =
                if (ivPwdEye.isSelected) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
    }
}
