/*
 * Consent dialog whose body text comes from the info_dialog config value, with a line below
 * linking to the terms of service and privacy policy pages. The user must tick the check image
 * before confirm is accepted; confirm then stores open_album_tip as true in user preferences,
 * notifies confirmListener and closes. All clicks from check, cancel and confirm go through
 * onClick, and outside taps do not close the dialog.
 */
package com.cb.mineui.dialog

import activity.ToastUtil
import activity.UrlBuilder
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cb.base.dialog.BaseCenterDialog
import com.cb.mineui.R
import com.facebook.appevents.l_2
import com.library.common.user.ConfigCenter
import span.SpanTextBuilder
import session.UserSession
import app.route.RouterHelper

class OpenAlbumTipDialog : BaseCenterDialog(), View.OnClickListener {
    private lateinit var tvContent: TextView
    private lateinit var tvService: TextView
    private lateinit var ivCheck: ImageView
    /**
     * Called with the confirm view after the preference has been written.
     */
    var confirmListener: ConfirmClickListener? = null

    override fun getRootView(inflater: LayoutInflater, parent: ViewGroup?): View {
        return inflater.inflate(R.layout.dialog_open_album_tip, parent, false)
    }

    override fun parseBundle(bundle: Bundle?) {

    }

    override fun initData() {

    }

    override fun initView(view: View?) {
        setDialogCanceledOnTouchOutside(false)
        ivCheck = view!!.findViewById(R.id.iv_check)
        tvContent = view.findViewById(R.id.tvContent)
        tvService = view.findViewById(R.id.tvService)
        val tvCancel: View = view.findViewById(R.id.tv_cancel)
        val tvConfirm: View = view.findViewById(R.id.tv_confirm)
        tvCancel.setOnClickListener(this)
        tvConfirm.setOnClickListener(this)
        // Starts unticked each time the view is built, so confirm shows the toast until the check
        // is tapped.
        ivCheck.isSelected = false
        ivCheck.setOnClickListener(this)
        // Shows "-1" when no info_dialog value is stored.
        tvContent.text = ConfigCenter.instance.prefs.getString("info_dialog", "-1")
        // Builds a lead-in colored with app_main_secondary_text_color, then two clickable titles
        // joined by "&", each opening its page through RouterHelper.openWebView.
        val builder = SpanTextBuilder(tvService)
        builder.append("I have read ")
        builder.setForegroundColor(l_2.n(context,R.color.app_main_secondary_text_color))
        builder.append("《Terms of service》")
        builder.setClickSpan(object :ClickableSpan(){
            override fun onClick(widget: View) {
                RouterHelper.openWebView(UrlBuilder.getTermsUrl())
            }

            // Replaces the default link look with app_main_color and no underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = l_2.n(context,R.color.app_main_color)
                ds.isUnderlineText = false
            }
        })
        builder.append("&")
        builder.append("《Privacy Policy》")
        builder.setClickSpan(object :ClickableSpan(){
            override fun onClick(widget: View) {
                RouterHelper.openWebView(UrlBuilder.getPrivacyPolicyUrl())
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = l_2.n(context,R.color.app_main_color)
                ds.isUnderlineText = false
            }
        })
        builder.create()
    }

    override fun setDialogWidthRate(): Float = 0.9f

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.iv_check) {
            v.isSelected = !v.isSelected
        } else if (id == R.id.tv_cancel) {
            dismissDialog()
        } else if (id == R.id.tv_confirm) {
            if (ivCheck.isSelected) {
                // Written before the listener runs, so code reacting to confirm can already read
                // the flag.
                UserSession.getInstance().prefs.putBoolean("open_album_tip", true)
                confirmListener?.onClickListener(v)
                dismissDialog()
            } else {
                ToastUtil.getInstance().show(0, getString(R.string.str_please_check_rule))
            }
        }
    }

    /**
     * Receives the confirm view that was tapped.
     */
    interface ConfirmClickListener {
        fun onClickListener(v: View?)
    }
}
