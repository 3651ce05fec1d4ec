/*
 * Centered do-not-disturb prompt at 90% width that reports analytics events. An event is logged
 * when the view is set up and another on cancel. Confirm runs the public confirm callback, if one
 * is assigned, with the tapped button and then dismisses. No event is logged on confirm here.
 */
package com.cb.chat.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics2.AnalyticsTracker
import com.cb.base.dialog.BaseCenterDialog
import com.cb.chat.databinding.DialogDoNotDisturbBinding

class DoNotDisturbDialog : BaseCenterDialog() {
    private lateinit var binding: DialogDoNotDisturbBinding
    /**
     * Assign before the user can tap confirm. While it is null, confirm only dismisses.
     */
    var confirm: ((View) -> Unit)? = null

    override fun setDialogWidthRate(): Float {
        return 0.9f
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
            binding = DialogDoNotDisturbBinding.inflate(inflater)
            return binding.root

    }

    override fun parseBundle(bundle: Bundle?) {

    }

    override fun initView(view: View?) {
        // Logged each time initView runs, which means once for every view build and not only once
        // per dialog object.
        AnalyticsTracker.trackEvent("popup_do_ont_disturb")
        binding.closeBtn.setOnClickListener { onCancelClick(this, it) }

        binding.confirmBtn.setOnClickListener { onConfirmClick(this, it) }
    }

    override fun initData() {

    }

    companion object {
        @JvmStatic
        fun onCancelClick(dialog: DoNotDisturbDialog?, view: View?) {
            AnalyticsTracker.trackEvent("cancel_do_ont_disturb")
            // The non-null assertion holds on this path because the listener always passes this
            // dialog.
            dialog!!.dismissDialog()
        }

        @JvmStatic
        fun onConfirmClick(dialog: DoNotDisturbDialog, view: View?) {
            dialog.confirm?.invoke(view!!)
            dialog.dismissDialog()
        }
    }
}
