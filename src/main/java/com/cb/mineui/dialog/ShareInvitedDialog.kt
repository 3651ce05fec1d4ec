/*
 * Centered dialog that shows invite reward figures, a personal link and an HTML-formatted share
 * message, and lets the user share the link to Facebook or WhatsApp or copy it. parseBundle fills
 * four string fields from the keys share_content, my_link, spend_prop and income_prop, using empty
 * strings when a key is missing. initView puts them on screen and wires three click targets. Each
 * share path logs an analytics event, sends only myLink as plain text through a chooser limited to
 * one app's package, and dismisses when the start succeeds.
 */
package com.cb.mineui.dialog

import activity.ToastUtil
import analytics2.AnalyticsTracker
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.base.dialog.BaseCenterDialog
import com.cb.mineui.R
import com.cb.mineui.databinding.DialogShareInvitedBinding

class ShareInvitedDialog : BaseCenterDialog() {
    private var shareContent: String? = ""
    private var myLink: String? = ""
    private var spend_prop: String? = ""
    private var income_prop: String? = ""

    private var dialogBinding: DialogShareInvitedBinding? = null

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding = DialogShareInvitedBinding.inflate(inflater)
        return dialogBinding?.root
    }

    override fun initView(view: View?) {
        dialogBinding?.friendSpendTv?.text = spend_prop
        dialogBinding?.friendIncomeTv?.text = income_prop
        dialogBinding?.myLinkTv?.text = myLink
        // From API 24 (N) on, the overload that takes a mode is used; older devices get the
        // single-argument form.
        dialogBinding?.shareContentTv?.text =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(shareContent, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(shareContent)
            }
        dialogBinding?.facebookBtn?.setOnClickListener { onFacebookClicked(this, it) }
        dialogBinding?.whatsappBtn?.setOnClickListener {
            // A null or empty link skips sharing and shows a toast instead. The Facebook button
            // makes the same check inside onFacebookClicked.
            if (!myLink.isNullOrEmpty()) {
                shareToWhatsApp()
            } else {
                ToastUtil.getInstance().show(msg = "Link is null")
            }
        }
        dialogBinding?.linkCopyLayout?.setOnClickListener { onLinkCopyClicked(this, it) }
    }

    override fun initData() {
    }

    override fun parseBundle(bundle: Bundle?) {
        shareContent = bundle?.getString("share_content") ?: ""
        myLink = bundle?.getString("my_link") ?: ""
        spend_prop = bundle?.getString("spend_prop") ?: ""
        income_prop = bundle?.getString("income_prop") ?: ""
    }

    override fun setDialogWidthRate(): Float {
        return 0.9f
    }

    /**
     * facebook分享
     */
    private fun shareToFb() {
        AnalyticsTracker.trackEvent("click_share_link", hashMapOf("platform" to "facebook"))
        val shareIntent: Intent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // setPackage restricts the send to the Facebook app. Only myLink goes into EXTRA_TEXT, so
        // shareContent is shown in the dialog but never shared.
        shareIntent.setPackage("com.facebook.katana")
        shareIntent.type = "text/plain"

        // 文案
        shareIntent.putExtra(Intent.EXTRA_TEXT, myLink)
        val chooserIntent = Intent.createChooser(shareIntent, "Share To")
        // Any exception from startActivity is caught and reported as Facebook not being installed.
        // dismissDialog is skipped in that case, so the dialog stays open.
        try {
            context?.startActivity(chooserIntent)
            dismissDialog()
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.getInstance().show(msg = "Please install Facebook")
        }
    }

    /**
     * WhatsApp分享
     */
    private fun shareToWhatsApp() {
        AnalyticsTracker.trackEvent("click_share_link", hashMapOf("platform" to "WhatsApp"))
        val shareIntent: Intent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        shareIntent.setPackage("com.whatsapp")

        shareIntent.type = "text/plain"
        // 文案
        shareIntent.putExtra(Intent.EXTRA_TEXT, myLink)
        val chooserIntent = Intent.createChooser(shareIntent, "Share To")

        // Same pattern as the Facebook share: on success the dialog is dismissed, and on any
        // exception it stays open with an install prompt.
        try {
            context?.startActivity(chooserIntent)
            dismissDialog()
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.getInstance().show(msg = "Please install Whatsapp")
        }
    }

    /**
     * These handlers receive the dialog as a parameter. As companion members they can still reach
     * its private fields and share methods.
     */
    companion object {
        @JvmStatic
        fun onFacebookClicked(dialog: ShareInvitedDialog, view: View?) {
            if (!dialog.myLink.isNullOrEmpty()) {
                dialog.shareToFb()
            } else {
                ToastUtil.getInstance().show(msg = "Link is null")
            }
        }

        @JvmStatic
        fun onLinkCopyClicked(dialog: ShareInvitedDialog, view: View?) {
            // Copies the text currently shown in myLinkTv rather than the myLink field. After
            // initView both hold the same value. Missing or empty text leads to the "Link is null"
            // toast and no clipboard write.
            val copyStr: String? = dialog.dialogBinding?.myLinkTv?.text?.toString()
            if (copyStr != null && copyStr.isNotEmpty()) {
                val clipData = ClipData.newPlainText("", copyStr)
                val clipboardManager =
                    dialog.context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboardManager.setPrimaryClip(clipData)
                ToastUtil.getInstance().show(msg = dialog.getString(R.string.copied))
                AnalyticsTracker.trackEvent("invite_link_copy", null)
            } else {
                ToastUtil.getInstance().show(msg = "Link is null")
            }
        }
    }
}
