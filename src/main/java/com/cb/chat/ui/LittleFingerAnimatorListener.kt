/*
 * When the little-finger animation ends, cancels the view's own animation and hides the view; the
 * start, cancel and repeat callbacks do nothing.
 */
package com.cb.chat.ui

import android.animation.Animator
import com.cb.chat.databinding.ActivityChattingBinding
import com.library.common.ext.gone

class LittleFingerAnimatorListener(private val binding: ActivityChattingBinding) : Animator.AnimatorListener {
	override fun onAnimationStart(animation: Animator) {
	}

	override fun onAnimationEnd(animation: Animator) {
		binding.ivLittleFinger.cancelAnimation()
		binding.ivLittleFinger.gone()
	}

	override fun onAnimationCancel(animation: Animator) {
	}

	override fun onAnimationRepeat(animation: Animator) {
	}
}
