/*
 * Shows an alert with a title, a message and confirm and cancel buttons, using the setup order set
 * by BaseNewDialog. parseBundle runs in onCreate and fills the four text fields, adding defaults
 * where needed. getRootView inflates the layout, initView finds the four TextViews and wires their
 * clicks, and initData then copies the stored text into them. Each click goes through a companion
 * handler that calls the optional listener and then dismisses the dialog.
 */
package com.cb.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cb.base.R

/**
 * Alert 弹窗
 */
class BaseAlertDialog : BaseNewDialog() {

    /**
     * 标题
     */
    private var title: String? = ""

    /**
     * 内容文字
     */
    private var content: String? = ""

    /**
     * 确定按钮文字
     */
    private var confirmText: String? = ""

    /**
     * 取消按钮文字
     */
    private var cancelText: String? = ""

    /**
     * 标题 控件
     */
    private var titleView: TextView? = null

    /**
     * 内容 控件
     */
    private var contentView: TextView? = null

    /**
     * 确定按钮
     */
    private var confirmBtn: TextView? = null

    /**
     * 取消按钮
     */
    private var cancelBtn: TextView? = null

    /**
     * 监听
     */
    private var listener: DialogActionListener? = null

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return inflater.inflate(R.layout.dialog_alert, container, false)
    }

    /**
     * Runs after initView, so the views are already found. Content has no default, so a bundle
     * without "content" sets the message to null.
     */
    override fun initData() {
        titleView?.text = title
        contentView?.text = content
        confirmBtn?.text = confirmText
        cancelBtn?.text = cancelText
    }

    override fun initView(rootView: View?) {
        titleView = rootView?.findViewById(R.id.title_tv)
        contentView = rootView?.findViewById(R.id.content_tv)
        confirmBtn = rootView?.findViewById(R.id.confirm_button)
        cancelBtn = rootView?.findViewById(R.id.cancel_button)

        // 确定
        confirmBtn?.setOnClickListener { handleConfirmClick(this, it) }

        // 取消
        cancelBtn?.setOnClickListener { handleCancelClick(this, it) }
    }

    /**
     * Called from onCreate, before any view exists. Missing or empty title and button texts fall
     * back to string resources; for example, a bundle holding only "content" gets the tip, confirm
     * and cancel strings.
     */
    override fun parseBundle(bundle: Bundle?) {
        // 标题
        title = bundle?.getString("title")
        // 内容
        content = bundle?.getString("content")
        // 确定按钮文字
        confirmText = bundle?.getString("confirmText")
        // 取消按钮文字
        cancelText = bundle?.getString("cancelText")
        // 处理数据
        if (title.isNullOrEmpty()) {
            title = getString(R.string.tip)
        }
        if (confirmText.isNullOrEmpty()) {
            confirmText = getString(R.string.confirm)
        }
        if (cancelText.isNullOrEmpty()) {
            cancelText = getString(R.string.cancel)
        }
    }

    /**
     * 设置监听
     */
    fun setListener(listener: DialogActionListener?) {
        // The listener is kept only in this field, not in the arguments bundle.
        this.listener = listener
    }

    /**
     * This is a fraction of the screen width, so a 720 px wide screen gives (720 * 0.88).toInt() =
     * 633 px.
     */
    override fun setDialogWidthRate(): Float = 0.88f

    /**
     * -2 selects WRAP_CONTENT in BaseNewDialog.onStart.
     */
    override fun setDialogHeightRate(): Float = -2f

    interface DialogActionListener {
        fun onConfirm()
        fun onCancel()
    }

    companion object {
        @JvmStatic
        fun handleConfirmClick(dialog: BaseAlertDialog, view: View?) {
            // The listener is called before dismissing; with no listener the dialog just closes.
            dialog.listener?.onConfirm()
            dialog.dismissDialog()
        }

        @JvmStatic
        fun handleCancelClick(dialog: BaseAlertDialog, view: View?) {
            dialog.listener?.onCancel()
            dialog.dismissDialog()
        }
    }
}
