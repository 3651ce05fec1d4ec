/*
 * Writes the dialog's awardDiamonds into the double-box coin text when the turntable animation
 * ends, and does nothing on start or repeat.
 */
package com.cb.homeui.dialog

import android.support.v4.media.a_2
import android.view.animation.Animation

class DoubleCoinAnimationListener(private val dialog: DayBoxDialog) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        dialog.doubleBoxBinding?.coinNumTv?.text = a_2.g("").append(dialog.awardDiamonds).toString()
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
