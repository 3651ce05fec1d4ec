/*
 * Shows a centered confirmation for clearing messages at 90% of screen width, with a check toggle
 * backed by the "auto_clear_conversation" preference. initView loads the stored flag into
 * ivCheck's selected state and routes the close, confirm and check taps to the companion handlers.
 * The confirm action comes from setConfirm; if none is set, confirming only dismisses.
 */
package com.cb.chat.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.base.dialog.BaseCenterDialog
import com.cb.chat.databinding.DialogMessageClearHistoryBinding
import com.library.common.user.StatusManager

/**清除消息*/
class ClearConversationDialog : BaseCenterDialog() {
    lateinit var dialogBinding: DialogMessageClearHistoryBinding
    /**
     * Null until setConfirm is called. When set, onConfirmClick invokes it with the tapped button
     * before dismissing.
     */
    private var confirm: ((View) -> Unit)? = null

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding = DialogMessageClearHistoryBinding.inflate(inflater)
        return dialogBinding.root
    }

    override fun parseBundle(bundle: Bundle?) {

    }

    override fun initView(view: View?) {
        // Defaults to false when the preference has never been written.
        dialogBinding.ivCheck.isSelected = StatusManager.instance.prefs.getBoolean("auto_clear_conversation", false)
        dialogBinding.closeBtn.setOnClickListener { onCloseClick(this, it) }

        dialogBinding.confirmBtn.setOnClickListener { onConfirmClick(this, it) }

        // Toggles the auto-clear option and stores the new state
        dialogBinding.ivCheck.setOnClickListener { onCheckClick(it) }
    }

    override fun initData() {

    }

    override fun setDialogWidthRate(): Float {
        return 0.9f
    }

    fun setConfirm(confirm: ((View) -> Unit)?) {
        this.confirm = confirm
    }

    companion object {
        @JvmStatic
        fun onCloseClick(dialog: ClearConversationDialog, view: View?) = dialog.dismissDialog()

        @JvmStatic
        fun onConfirmClick(dialog: ClearConversationDialog, view: View?) {
            // The non-null assertion holds on this path because the click listener always passes
            // its non-null view.
            dialog.confirm?.invoke(view!!)
            dialog.dismissDialog()
        }

        @JvmStatic
        fun onCheckClick(view: View) {
            // The preference is written on every tap, not on confirm, so closing the dialog keeps
            // the new value.
            view.isSelected = !view.isSelected
            StatusManager.instance.prefs.putBoolean("auto_clear_conversation", view.isSelected)
        }
    }
}
