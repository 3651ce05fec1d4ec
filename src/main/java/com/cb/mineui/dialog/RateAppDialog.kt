/*
 * Shows the dialog_rate_app layout with two clickable views: one closes the dialog, and the other
 * opens the app's store page first and then closes.
 */
package com.cb.mineui.dialog

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.base.dialog.BaseCenterDialog
import com.cb.mineui.R

/**
 * Asks the user to rate the app; "rate" opens the app's store page, "not now" closes.
 */
class RateAppDialog : BaseCenterDialog() {

    override fun getRootView(inflater: LayoutInflater, parent: ViewGroup?): View {
        return inflater.inflate(R.layout.dialog_rate_app, parent, false)
    }

    override fun parseBundle(bundle: Bundle?) {
    }

    override fun initData() {
    }

    override fun initView(view: View?) {
        view?.findViewById<View>(R.id.tv_rate_later)?.setOnClickListener { dismissDialog() }
        view?.findViewById<View>(R.id.tv_rate_now)?.setOnClickListener {
            // Runs before dismissDialog, while the fragment still has a context; openStorePage
            // returns without opening anything once context is null.
            openStorePage()
            dismissDialog()
        }
    }

    private fun openStorePage() {
        // Tries the market: link first and tries the https store page only when no app handles it.
        // If that fails too, the error is only printed.
        val ctx = context ?: return
        val pkg = ctx.packageName
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg")))
        } catch (e: ActivityNotFoundException) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$pkg")))
            } catch (e2: ActivityNotFoundException) {
                e2.printStackTrace()
            }
        }
    }

    override fun setDialogWidthRate(): Float = 0.8f
}
