/*
 * Shows a centred dialog whose single OK button dismisses it; it reads no bundle data and loads
 * nothing.
 */
package com.cb.storeui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.base.dialog.BaseCenterDialog
import com.cb.storeui.databinding.DialogErrorBinding

class ErrorDialog : BaseCenterDialog() {

    /**
     * Must be set by getRootView before initView reads it.
     */
    private lateinit var binding: DialogErrorBinding

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // Inflated without a parent, so the layout's root layout parameters are not applied.
        binding = DialogErrorBinding.inflate(inflater)
        return binding.root
    }

    override fun initData() {

    }

    override fun initView(view: View?) {

        binding.tvOk.setOnClickListener { onOkClick(this, it) }

    }

    override fun parseBundle(bundle: Bundle?) {

    }

    companion object {
        @JvmStatic
        fun onOkClick(dialog: ErrorDialog, view: View?) = dialog.dismissDialog()
    }
}
