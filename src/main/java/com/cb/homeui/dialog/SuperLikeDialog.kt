package com.cb.homeui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics2.AnalyticsTracker
import com.cb.base.dialog.BaseCenterDialog
import com.cb.homeui.databinding.DialogSuperLikeBinding

/**
 * Shows an explanation dialog at 90% width and logs a show event and a confirm event to three
 * analytics trackers. The close button dismisses the dialog without logging anything.
 */
class SuperLikeDialog : BaseCenterDialog() {

    private lateinit var binding: DialogSuperLikeBinding
    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogSuperLikeBinding.inflate(inflater)
        return binding.root
    }


    override fun initData() {

    }

    override fun initView(view: View?) {
        // Each tracker is nullable, so a tracker that is not initialized is skipped silently while
        // the others still log.
        AnalyticsTracker.thinkingAnalytics?.track("popup_broadcast_descript", null)
        AnalyticsTracker.firebaseAnalytics?.logEvent("popup_broadcast_descript", null)
        AnalyticsTracker.appEventsLogger?.logEvent("popup_broadcast_descript", null)

        // Goes through the companion so the close path matches the static entry point.
        binding.closeBtn.setOnClickListener { onCloseClick(this, it) }
        binding.confirmBtn.setOnClickListener {
            AnalyticsTracker.thinkingAnalytics?.track("ok_broadcast_descript", null)
            AnalyticsTracker.firebaseAnalytics?.logEvent("ok_broadcast_descript", null)
            AnalyticsTracker.appEventsLogger?.logEvent("ok_broadcast_descript", null)

            dismissDialog()
        }
    }

    override fun parseBundle(bundle: Bundle?) {

    }

    override fun setDialogWidthRate(): Float {
        return 0.9f
    }

    companion object {
        @JvmStatic
        fun onCloseClick(dialog: SuperLikeDialog, view: View?) = dialog.dismissDialog()
    }
}
