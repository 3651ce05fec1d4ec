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
        // Tracked each time the view is set up, i.e. each time the popup is shown.
        AnalyticsTracker.trackEvent("popup_do_ont_disturb")
        binding.closeBtn.setOnClickListener {
            // Only the close button logs a cancel event; confirm logs nothing here.
            AnalyticsTracker.trackEvent("cancel_do_ont_disturb")
            dismissDialog()
        }

        binding.confirmBtn.setOnClickListener {
            // Does nothing when no callback is assigned; the dialog still closes.
            confirm?.invoke(it)
            dismissDialog()
        }
    }

    override fun initData() {

    }
}
