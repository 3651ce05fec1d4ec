package com.cb.base.dialog

import android.view.Gravity

/**
 * 居中显示的Dialog基类: 90% of the screen width and as high as its content unless a subclass says
 * otherwise.
 */
abstract class BaseCenterDialog : BaseNewDialog() {

    override fun onStart() {
        super.onStart()
        dialog?.window?.setGravity(Gravity.CENTER)
    }

    override fun setDialogWidthRate(): Float = 0.9f

    override fun setDialogHeightRate(): Float = -2f
}
