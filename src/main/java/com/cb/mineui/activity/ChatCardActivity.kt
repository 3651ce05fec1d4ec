/*
 * Shows a chat-card screen. The "card_num" string extra fills the count text. The send button
 * passes an id to DialogRouter.route with a null first argument. The back button finishes the
 * activity through the companion helper. The status bar uses plain ImmersionBar defaults instead
 * of a set colour.
 */
package com.cb.mineui.activity

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import app.ui.DialogRouter
import com.cb.base.basics.BaseActivity
import com.cb.base.framework.BaseNoUIPresenter
import com.cb.mineui.R
import com.cb.mineui.databinding.ActivityChatCardBinding
import com.gyf.immersionbar.ImmersionBar
import binder.ActivityBinder

class ChatCardActivity : BaseActivity<BaseNoUIPresenter, ActivityBinder>() {

    private var binding: ActivityChatCardBinding? = null

    /**
     * Runs from 0.3 to 1.0 linearly over 600 ms; being lazy, it is first built by whichever use
     * comes first, the cancel in onDestroy included.
     */
    private val valueAnim by lazy {
        ValueAnimator.ofFloat(0.3f, 1.0f).apply {
            duration = 600
            interpolator = LinearInterpolator()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_chat_card
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra yields null, which leaves the text view empty.
        val cardNum = intent.getStringExtra("card_num")
        binding?.tvChatCardNum?.text = cardNum
        binding?.btnSend?.setOnClickListener {
            DialogRouter.route(null, "8205")
        }
        binding?.ivBack?.setOnClickListener { onBackClick(this, it) }
    }

    override fun initViewBinding(view: View?) {
        this.binding = view?.let { ActivityChatCardBinding.bind(it) }
    }

    override fun setImmersionStatusBar() {
        ImmersionBar.with(this).init()
    }

    override fun onDestroy() {
        super.onDestroy()
        valueAnim.cancel()
    }

    companion object {
        @JvmStatic
        fun onBackClick(activity: ChatCardActivity, view: View?) = activity.finish()
    }
}
