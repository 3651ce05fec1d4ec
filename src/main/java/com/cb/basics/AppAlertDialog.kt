/*
 * Shows a confirmation built from fragment arguments. parseBundle reads the three strings and
 * fills in default button labels, and initView puts them on the layout and wires the buttons. The
 * confirm callback is set separately through setOnButtonClickListener.
 */
package com.cb.basics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cb.base.dialog.BaseCenterDialog

/**
 * 确认弹窗: a message with cancel and confirm buttons (arguments "message", "cancelText",
 * "confirmText"; empty button texts fall back to Cancel/Confirm). Confirm calls the listener, and
 * either button closes the dialog.
 */
class AppAlertDialog : BaseCenterDialog() {

    private var message: String? = null
    private var cancelText: String? = null
    private var confirmText: String? = null
    private var listener: OnConfirmListener? = null

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return inflater.inflate(R.layout.dialog_alert, container, false)
    }

    override fun parseBundle(bundle: Bundle?) {
        message = bundle?.getString("message")
        cancelText = bundle?.getString("cancelText")
        confirmText = bundle?.getString("confirmText")
        // isNullOrEmpty means an empty label from the arguments also gets the default: cancelText
        // "" shows the cancel string.
        if (cancelText.isNullOrEmpty()) cancelText = getString(R.string.cancel)
        if (confirmText.isNullOrEmpty()) confirmText = getString(R.string.confirm)
    }

    override fun initView(rootView: View?) {
        // The layout's title view is hidden, so only the message shows.
        rootView?.findViewById<View>(R.id.title_tv)?.visibility = View.GONE
        rootView?.findViewById<TextView>(R.id.content_tv)?.text = message
        rootView?.findViewById<TextView>(R.id.cancel_button)?.apply {
            text = cancelText
            setOnClickListener { dismissDialog() }
        }
        rootView?.findViewById<TextView>(R.id.confirm_button)?.apply {
            text = confirmText
            setOnClickListener {
                // The listener runs before the dismiss. With no listener set, confirm just closes
                // the dialog.
                listener?.onConfirm()
                dismissDialog()
            }
        }
    }

    /**
     * Nothing to load here: all content comes from the arguments in parseBundle.
     */
    override fun initData() {
    }

    fun setOnButtonClickListener(listener: OnConfirmListener?) {
        this.listener = listener
    }

    /**
     * As a fun interface, it lets Kotlin callers pass a lambda to setOnButtonClickListener.
     */
    fun interface OnConfirmListener {
        fun onConfirm()
    }
}
