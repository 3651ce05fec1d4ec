/*
 * Dialog collecting an invite code: opening it records an invite_code_dialog event with three
 * analytics clients, a text watcher keeps confirm dimmed and disabled while the field is empty,
 * and confirm passes the trimmed code to listener before closing. Both the close path and the
 * successful confirm path call l_2.q with the input field before dismissing, and outside taps do
 * not close the dialog.
 */
package com.cb.mineui.dialog

import activity.ToastUtil
import analytics2.AnalyticsTracker
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.base.dialog.BaseCenterDialog
import com.cb.mineui.databinding.DialogInvitationBinding
import com.facebook.appevents.l_2

class InvitationDialog : BaseCenterDialog() {


    /**
     * Nullable because it is set only in getRootView; every use goes through safe calls.
     */
    private var dialogBinding: DialogInvitationBinding? = null

    override fun getRootView(inflater: LayoutInflater, parent: ViewGroup?): View? {
        dialogBinding = DialogInvitationBinding.inflate(inflater)
        return dialogBinding?.root
    }

    override fun parseBundle(bundle: Bundle?) {
    }

    override fun initData() {
    }

    override fun initView(view: View?) {
        setDialogCanceledOnTouchOutside(false)
        // Each analytics client is nullable, so a missing one just skips its event.
        AnalyticsTracker.thinkingAnalytics?.track("invite_code_dialog", null)
        AnalyticsTracker.firebaseAnalytics?.logEvent("invite_code_dialog",null)
        AnalyticsTracker.appEventsLogger?.logEvent("invite_code_dialog",null)
        dialogBinding?.tvClose?.setOnClickListener {
            context?.let { it1 -> l_2.q(it1, dialogBinding?.etInvitation) }
            dismissDialog()
        }

        dialogBinding?.etInvitation?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // This runs only after an edit, so before any typing the button keeps whatever
                // state the layout gives it. A field of only spaces counts as non-empty here and
                // enables the button; onConfirmClick trims and rejects that case.
                if (s?.isEmpty() == true) {
                    dialogBinding?.confirmBtn?.alpha = 0.3f
                    dialogBinding?.confirmBtn?.isEnabled = false
                } else {
                    dialogBinding?.confirmBtn?.alpha = 1f
                    dialogBinding?.confirmBtn?.isEnabled = true
                }
            }

        })
        dialogBinding?.confirmBtn?.setOnClickListener { onConfirmClick(this, it) }
    }

    override fun setDialogWidthRate(): Float = 0.9f

    interface InviteCodeListener {
        fun onInviteCodeSubmitted(inviteCode: String)
    }

    var listener: InviteCodeListener? = null

    companion object {
        @JvmStatic
        fun onConfirmClick(dialog: InvitationDialog, view: View?) {
            val dialogBinding = dialog.dialogBinding
            // Trimming rejects input such as "   " with the toast, and "  AB12 " is submitted as
            // "AB12".
            if (TextUtils.isEmpty("${dialogBinding?.etInvitation?.text}".trim())) {
                ToastUtil.getInstance().show(0, "please input invite code")
            } else {
                // The listener gets the code before the dialog closes; with no listener the code
                // is dropped but the dialog still closes.
                dialog.listener?.onInviteCodeSubmitted("${dialogBinding?.etInvitation?.text}".trim())
                dialog.context?.let { it1 -> l_2.q(it1, dialogBinding?.etInvitation) }
                dialog.dismissDialog()
            }
        }
    }
}
