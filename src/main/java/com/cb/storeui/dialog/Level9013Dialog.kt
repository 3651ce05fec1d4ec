/*
 * Shows the message passed under "error_msg" in the bundle. Confirm opens the
 * "/mine/level/activity" route and dismisses; close only dismisses.
 */
package com.cb.storeui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.base.dialog.BaseCenterDialog
import com.cb.storeui.databinding.DialogLevel9013Binding
import app.route.RouterHelper

class Level9013Dialog : BaseCenterDialog() {

    private lateinit var dialogBinding: DialogLevel9013Binding

    /**
     * Starts empty, and stays empty when the bundle is null or has no "error_msg" key.
     */
    private var msg: String = ""

    override fun getRootView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        DialogLevel9013Binding.inflate(inflater, container, false)
            .apply { dialogBinding = this }
            .root.let {
                return it
            }
    }

    override fun initData() {

    }

    override fun initView(view: View?) {
        // Reads msg as parseBundle left it; if it is unset, the text view is empty.
        dialogBinding.contentTv.text = msg
        dialogBinding.confirmBtn.setOnClickListener { onConfirmClick(this, it) }

        dialogBinding.closeBtn.setOnClickListener {
            dismissDialog()
        }
    }

    override fun parseBundle(bundle: Bundle?) {
        msg = bundle?.getString("error_msg", "") ?: ""
    }

    companion object {
        @JvmStatic
        fun onConfirmClick(dialog: Level9013Dialog, view: View?) {
            // Navigation is started before this dialog is dismissed.
            RouterHelper.navigate("/mine/level/activity")
            dialog.dismissDialog()
        }
    }
}
