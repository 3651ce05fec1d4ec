/*
 * Centered dialog that shows the user's ID and password, lets each be copied to the clipboard, and
 * opens AccountCancelDialog from an underlined delete link. initView binds views and listeners;
 * initData then either reuses pwdData already held by this instance or fetches it with
 * getPasswordData, and setPwdData writes it into the two text views. pwdData is the shared state:
 * both copy buttons do nothing until it has been loaded.
 */
package com.cb.mineui.dialog

import activity.ToastUtil
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import valvato.LifecycleTransformers
import com.cb.base.dialog.BaseCenterDialog
import com.cb.http.BaseResponse
import com.cb.http.repository.UserRepo
import com.cb.mineui.R
import com.net.httpworker.entity.profile.PwdData
import net.ResponseObserver
import request.RequestParams

class AccountDialog : BaseCenterDialog() {
    private lateinit var tv_user_id: TextView
    private lateinit var tv_user_pwd: TextView
    private lateinit var tv_delete_account: TextView
    /**
     * Stays null until a successful fetch returns data; both copy listeners and initData check it.
     */
    private var pwdData: PwdData? = null


    override fun getRootView(inflater: LayoutInflater, parent: ViewGroup?): View {
        return inflater.inflate(R.layout.dialog_account_info, parent, false)
    }

    override fun parseBundle(bundle: Bundle?) {

    }

    override fun setDialogHeightRate(): Float {
        return super.setDialogHeightRate()
    }

    fun doShow(context: Context?) {
        showDialog(context, null)
    }

    override fun initView(rootView: View?) {
        val view = rootView ?: return
        tv_user_id = view.findViewById(R.id.tv_user_id)
        tv_user_pwd = view.findViewById(R.id.tv_user_pwd)
        tv_delete_account = view.findViewById(R.id.tvDeleteAccount)
        tv_delete_account.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        tv_delete_account.setOnClickListener {
            deleteAccount()
        }
        // Close button click listener
        val btnClose = view.findViewById<View>(R.id.btn_close)
        btnClose.setOnClickListener {
            dismissDialog()
        }

        view.findViewById<View>(R.id.tv_copy_uid).setOnClickListener {
            if (pwdData == null) return@setOnClickListener
            // The numeric id is turned into text with a string template before it is copied.
            copyAccountInfo("${pwdData!!.id}")
        }
        view.findViewById<View>(R.id.tv_copy_pwd).setOnClickListener {
            if (pwdData == null) return@setOnClickListener
            copyAccountInfo(pwdData!!.pwd)
        }
    }

    override fun initData() {
        // If this instance already holds pwdData it is shown and no request is made; otherwise
        // getAccountPwd fills it.
        pwdData?.let {
            setPwdData(pwdData)
            return
        }
        getAccountPwd()
    }

    private fun copyAccountInfo(info: String?) {
        // The clip label is empty; the copied text is the info argument.
        val clipData = ClipData.newPlainText("", info)
        (context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(clipData)
        ToastUtil.getInstance().show(R.string.copied)
    }

    private fun deleteAccount() {
        // Opens the delete confirmation as a separate dialog without dismissing this one.
        AccountCancelDialog().showDialog(context, null)
    }

    private fun getAccountPwd() {
        val params = RequestParams()
        // Only a successful response updates pwdData and the views; a failed response or an error
        // changes nothing and shows no message.
        UserRepo.profileService.getPasswordData(params.build())
            .compose(LifecycleTransformers.forActivity(requireActivity()))
            .subscribe(object : ResponseObserver<PwdData>() {
                override fun handleResponse(baseResponse: BaseResponse<PwdData>?) {
                    baseResponse ?: return
                    if (baseResponse.isSuccess) {
                        pwdData = baseResponse.data
                        setPwdData(pwdData)
                    }
                }

                override fun handleError(error: Throwable?) {
                }
            })
    }

    private fun setPwdData(pwdData: PwdData?) {
        // Returns without touching the views when the dialog has no context or there is no data.
        if (context == null || pwdData == null) return
        // user_id is a format string; concatenating with "" passes the id as text, e.g. id 42
        // becomes "42".
        tv_user_id.text = context!!.getString(R.string.user_id, "" + pwdData.id)
        tv_user_pwd.text = context!!.getString(R.string.password, pwdData.pwd)
    }
}
