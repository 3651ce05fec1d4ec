package com.cb.chat.dialog

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.cb.base.dialog.BaseCenterDialog
import com.cb.chat.databinding.DialogDeleteDataBinding

/**
 * Delete confirmation; the hosting activity performs the deletion.
 */
class DeleteDataDialog(private val activity: Activity? = null) : BaseCenterDialog() {
    /**
     * Set in getRootView before initView attaches the listeners.
     */
    lateinit var dialogBinding: DialogDeleteDataBinding
    /**
     * The host activity, which must implement DeleteDataDialogList; a dialog that the system
     * recreates (no-argument constructor) takes the activity it is attached to.
     */
    private val mListener: DeleteDataDialogList by lazy { (activity ?: requireActivity()) as DeleteDataDialogList }

    override fun setDialogWidthRate(): Float {
        return 1f
    }

    override fun setDialogHeightRate(): Float {
        // MATCH_PARENT is -1, passed as a float height rate for the base dialog to interpret.
        return WindowManager.LayoutParams.MATCH_PARENT.toFloat()
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding = DialogDeleteDataBinding.inflate(inflater)
        return dialogBinding.root
    }

    override fun parseBundle(bundle: Bundle?) {

    }

    override fun initView(view: View?) {
        dialogBinding.txYes.setOnClickListener {
            // Deletion is left to the activity; the dialog closes right after the call returns.
            mListener.deleteLists()
            dismiss()
        }
        dialogBinding.txNo.setOnClickListener { dismiss() }
    }

    override fun initData() {

    }

    interface DeleteDataDialogList {
        fun deleteLists()
    }
}
