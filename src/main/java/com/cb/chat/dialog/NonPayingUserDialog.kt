/*
 * Shows a centred prompt with cancel, confirm and close controls. Cancel and close only dismiss
 * it; confirm first runs the callback given to setConfirm, passing the tapped view, and then
 * dismisses.
 */
package com.cb.chat.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.base.dialog.BaseCenterDialog
import com.cb.chat.databinding.DialogNonPayUserBinding

class NonPayingUserDialog : BaseCenterDialog() {

    lateinit var dialogBinding: DialogNonPayUserBinding

    /**
     * Stays null unless setConfirm is called, and confirm then only closes the dialog.
     */
    private var confirm: ((view: View) -> Unit)? = null

    override fun parseBundle(bundle: Bundle?) {
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding = DialogNonPayUserBinding.inflate(inflater)
        return dialogBinding.root
    }

    override fun initView(view: View?) {
        dialogBinding.tvCancel.setOnClickListener { dismissDialog() }

        dialogBinding.tvConfirm.setOnClickListener { onConfirmClick(this, it) }

        dialogBinding.imgClose.setOnClickListener { onCloseClick(this, it) }
    }

    fun setConfirm(confirm: ((view: View) -> Unit)?) {
        this.confirm = confirm
    }

    override fun initData() {
    }

    companion object {
        @JvmStatic
        fun onConfirmClick(dialog: NonPayingUserDialog?, view: View?) {
            // The callback runs before dismissal, so it still sees the dialog as shown when it
            // reacts.
            dialog!!.confirm?.invoke(view!!)
            dialog.dismissDialog()
        }

        @JvmStatic
        fun onCloseClick(dialog: NonPayingUserDialog, view: View?) = dialog.dismissDialog()
    }
}
