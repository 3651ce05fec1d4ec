/*
 * Shows a centred gift prompt built from bundle values: the gift's icon and title, the sender's
 * avatar, and a description chosen by is_super_gift. A pulsing animation plays on animView until
 * close or send, and each of those cancels it, runs the matching callback and dismisses. onShow,
 * onSend and onClose are public fields, so they must be assigned before the dialog's view is built
 * and before the user taps.
 */
package com.cb.chat.dialog

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.base.dialog.BaseCenterDialog
import com.cb.chat.R
import com.cb.chat.databinding.DialogSendSuperLikeBinding
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.service.UserService
import imageloader.GlideOptionsHolder
import kotlin.math.max
import com.library.common.ext.animateWhileAttached

class SendSuperLikeDialog : BaseCenterDialog() {
    private lateinit var binding: DialogSendSuperLikeBinding

    var onShow: (() -> Unit)? = null
    var onSend: (() -> Unit)? = null
    var onClose: (() -> Unit)? = null
    /**
     * Each bundle value falls back to an empty string, or to false, when the key or the whole
     * bundle is missing.
     */
    private var senderId: String = ""
    private var giftId: String = ""
    private var giftTitle: String = ""
    private var giftIcon: String = ""
    private var isSuperGift: Boolean = false

    override fun parseBundle(bundle: Bundle?) {
        senderId = bundle?.getString("sender_id") ?: ""
        giftId = bundle?.getString("gift_id") ?: ""
        giftTitle = bundle?.getString("gift_title") ?: ""
        giftIcon = bundle?.getString("gift_icon") ?: ""
        isSuperGift = bundle?.getBoolean("is_super_gift") ?: false
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = DialogSendSuperLikeBinding.inflate(inflater)
        return binding.root
    }

    override fun initView(view: View?) {
        // Scale follows the animated value, which is 0.8 + 0.2 × fraction. Alpha is 1 − fraction
        // with a floor of 0.2: at fraction 0.5, scale is 0.9 and alpha is 0.5; at fraction 0.9,
        // scale is 0.98 and alpha is held at 0.2.
        val animator = ValueAnimator.ofFloat(0.8f, 1f)
        animator.addUpdateListener { animation ->
            val animationValue = animation.animatedValue as Float
            val alpha = max(1 - animation.animatedFraction, 0.2f)
            binding.animView.scaleX = animationValue
            binding.animView.scaleY = animationValue
            binding.animView.alpha = alpha
        }

        animator.duration = 500
        animator.repeatMode = ValueAnimator.REVERSE
        // With infinite repeats the animator never ends by itself, which is why both button
        // handlers cancel it explicitly.
        animator.repeatCount = ValueAnimator.INFINITE
        animator.start()
        binding.root.animateWhileAttached(animator)
        // onShow fires while the view is being set up, so a callback assigned after this point is
        // never called.
        onShow?.invoke()

        if (isSuperGift) {
            binding.tvSuperLikeDesc.text = getString(R.string.i_want_a_favorite_gift)
        } else {
            binding.tvSuperLikeDesc.text = getString(R.string.str_upgrade_with_gift)
        }
        GlideOptionsHolder.loadImage(requireContext(), giftIcon, binding.ivSuperLikeIcon)
        binding.tvSuperLikeTitle.text = giftTitle

        // getUser may return null for an unknown or empty senderId; the avatar is then passed as
        // null, with shape_placeholder given as the placeholder.
        val user =
            IMCore.getService(UserService::class.java).getUser(senderId)
        GlideOptionsHolder.loadImage(
            requireContext(), user?.avatar,
            binding.rivAvatar, R.drawable.shape_placeholder
        )

        binding.ivClose.setOnClickListener { onCloseClick(animator, this, it) }

        binding.btnSend.setOnClickListener { onSendClick(animator, this, it) }
    }

    override fun initData() {
    }

    companion object {
        @JvmStatic
        fun onCloseClick(animator: ValueAnimator, dialog: SendSuperLikeDialog, view: View?) {
            animator.cancel()
            dialog.onClose?.invoke()
            dialog.dismissDialog()
        }

        @JvmStatic
        fun onSendClick(animator: ValueAnimator, dialog: SendSuperLikeDialog, view: View?) {
            animator.cancel()
            dialog.onSend?.invoke()
            dialog.dismissDialog()
        }
    }
}
