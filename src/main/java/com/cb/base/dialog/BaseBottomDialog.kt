package com.cb.base.dialog

import android.view.Gravity

/**
 * 底部弹出的Dialog基类: full width at the bottom of the screen, as high as its content unless a
 * subclass says otherwise.
 */
abstract class BaseBottomDialog : BaseNewDialog() {

    override fun onStart() {
        super.onStart()
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    override fun setDialogWidthRate(): Float = -1f

    override fun setDialogHeightRate(): Float = -2f
}
