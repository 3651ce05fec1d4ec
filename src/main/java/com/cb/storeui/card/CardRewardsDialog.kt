/*
 * Shows a card-rewards notice that logs the "get_a_card_pop" analytics event when its view is set
 * up and closes from either of its two buttons.
 */
package com.cb.storeui.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics2.AnalyticsTracker
import com.cb.base.dialog.BaseCenterDialog
import com.cb.storeui.databinding.DialogCardRewardsBinding

class CardRewardsDialog : BaseCenterDialog() {

    private var binding: DialogCardRewardsBinding? = null

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = DialogCardRewardsBinding.inflate(inflater)
        return binding?.root
    }

    override fun parseBundle(bundle: Bundle?) {

    }

    override fun initView(view: View?) {
        AnalyticsTracker.trackEvent("get_a_card_pop")

        // Both the I-know button and the close icon only dismiss the dialog. The handlers are
        // companion functions marked @JvmStatic, so Java can call them as static methods.
        binding?.llIKnow?.setOnClickListener { onIKnowClick(this, it) }
        binding?.ivClose?.setOnClickListener { onCloseClick(this, it) }
    }

    override fun initData() {

    }

    companion object {
        @JvmStatic
        fun onIKnowClick(dialog: CardRewardsDialog?, view: View?) = dialog!!.dismissDialog()

        @JvmStatic
        fun onCloseClick(dialog: CardRewardsDialog, view: View?) = dialog.dismissDialog()
    }
}
