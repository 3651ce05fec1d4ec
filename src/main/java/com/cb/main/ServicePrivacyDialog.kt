/*
 * Shows an agreement dialog whose body text comes from the "index_dialog" preference and whose
 * footer links to the terms of service and privacy policy pages. An image works as the consent
 * box. Confirm succeeds only when the box is selected: it then saves consent in the user session,
 * notifies the listener and dismisses. Otherwise a toast asks the user to tick it. Cancel notifies
 * the listener and dismisses whatever the box state. Callers register the listener through
 * setConfirmListener; without one, the buttons only dismiss or show the toast.
 */
package com.cb.main

import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cb.base.dialog.BaseCenterDialog
import com.facebook.appevents.l_2
import com.library.common.user.ConfigCenter
import app.route.RouterHelper
import span.SpanTextBuilder
import session.UserSession
import activity.ToastUtil
import activity.UrlBuilder

/**
 * 签署用户服务协议、隐私政策
 */
open class ServicePrivacyDialog : BaseCenterDialog(), View.OnClickListener {

    private lateinit var tvContent1: TextView
    private lateinit var ivCheck: ImageView
    private lateinit var tvService: TextView
    /**
     * Optional; when null, both callbacks are skipped but the dialog still dismisses.
     */
    private var confirmListener: ConfirmListener? = null

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return inflater.inflate(R.layout.dialog_service_privacy, container, false)
    }

    override fun initView(v: View?) {
        setDialogCanceledOnTouchOutside(false)
        // The root view is force-unwrapped, so initView requires a non-null inflated view and
        // throws otherwise.
        ivCheck = v!!.findViewById(R.id.iv_check)
        tvContent1 = v.findViewById(R.id.tvContent1)
        tvService = v.findViewById(R.id.tvService)
        v.findViewById<View>(R.id.tv_cancel).setOnClickListener(this)
        v.findViewById<View>(R.id.tv_confirm).setOnClickListener(this)
        // The box starts unticked on every show, so consent must be given by tapping it.
        ivCheck.isSelected = false
        ivCheck.setOnClickListener(this)
        val appName: String = getString(R.string.app_name)
        // The preference text is shown as stored; when the key is unset, the literal "-1" appears.
        val str: String = ConfigCenter.instance.prefs.getString("index_dialog", "-1")
        tvContent1.text = str
        SpanTextBuilder(tvService)
            .append("I have read ")
            .setForegroundColor(l_2.n(context, R.color.app_main_secondary_text_color))
            .append("《Terms of service》")
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    RouterHelper.openWebView(UrlBuilder.getTermsUrl())
                }

                // Replaces the default link style with the main colour and no underline; the same
                // is done for the second link.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = l_2.n(context, R.color.app_main_color)
                    ds.isUnderlineText = false
                }
            })
            .append("&")
            .append("《Privacy Policy》")
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    RouterHelper.openWebView(UrlBuilder.getPrivacyPolicyUrl())
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = l_2.n(context, R.color.app_main_color)
                    ds.isUnderlineText = false
                }
            })
            .create()
    }

    override fun initData() {}
    override fun parseBundle(bundle: Bundle?) {}

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_check -> {
                // The selected state of this view is the only thing the confirm branch checks.
                v.isSelected = !v.isSelected
            }
            R.id.tv_cancel -> {
                confirmListener?.onCancel()
                dismissDialog()
            }
            R.id.tv_confirm -> {
                if (ivCheck.isSelected) {
                    // Consent is saved before the listener is called, so the listener already sees
                    // the flag set to true.
                    UserSession.getInstance().prefs.putBoolean("show_service_privacy", true)
                    confirmListener?.onConfirm()
                    dismissDialog()
                } else {
                    ToastUtil.getInstance().show(
                        0,
                        getString(R.string.str_please_check_rule)
                    )
                }
            }
        }
    }


    override fun setDialogWidthRate(): Float {
        return 0.95f
    }

    fun setConfirmListener(confirmListener: ConfirmListener?) {
        this.confirmListener = confirmListener
    }

    interface ConfirmListener {
        fun onConfirm()
        fun onCancel()
    }
}
