/*
 * Confirmation dialog for an exchange: parseBundle reads cost, award and id from the arguments,
 * initView builds a message in which each amount follows an icon and is colored, and confirm hands
 * award and id to onExchangeAction before closing. The message uses cost and award as they stand
 * when initView runs, so they must already be parsed by then.
 */
package com.cb.mineui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.base.dialog.BaseCenterDialog
import com.cb.mineui.R
import com.cb.mineui.databinding.DialogExchangeConfirmBinding
import com.facebook.appevents.l_2
import span.SpanTextBuilder

class ExchangeConfirmDialog:BaseCenterDialog(){

    private lateinit var binding:DialogExchangeConfirmBinding
    private var cost:Int = 0
    private var award:Int = 0
    private var elemId:Int = 0
    /**
     * Receives (award, elemId); cost appears only in the message and is not passed.
     */
    var onExchangeAction: ((Int, Int) -> Unit)? = null

    override fun getRootView(inflater: LayoutInflater, parent: ViewGroup?): View? {
        binding = DialogExchangeConfirmBinding.inflate(inflater)
        return binding.root
    }

    override fun initView(view: View?) {
        val builder = SpanTextBuilder(binding.tvMsg)
        builder.append("Do you want to spend ")
        // start an image segment with the coin icon
        builder.applyLast()
        builder.type = 1
        builder.imageResId = R.drawable.ic_coin_bag
        builder.imageAlign = 2
        builder.append(" $cost")
        builder.setForegroundColor(l_2.n(context, R.color.color_ff2d2b))
        builder.append(" to exchange for ")
        builder.applyLast()
        builder.type = 1
        builder.imageResId = R.drawable.ic_comm_coin_small
        builder.imageAlign = 2
        builder.append(" $award")
        builder.setForegroundColor(l_2.n(context, R.color.color_ff2d2b))
        builder.create()
        // Confirm goes through the companion's static method, which reads the dialog's fields
        // directly.
        binding.tvConfirm.setOnClickListener { onConfirmClick(this, it) }
        binding.tvCancel.setOnClickListener {
            dismissDialog()
        }
    }

    override fun parseBundle(bundle: Bundle?) {
        // getInt gives 0 for an absent key, and the elvis gives 0 when the bundle itself is null.
        cost = bundle?.getInt("cost")?:0
        award = bundle?.getInt("award")?:0
        // The element id is read from the key "id".
        elemId = bundle?.getInt("id")?:0
    }

    override fun initData() {

    }
    override fun setDialogWidthRate(): Float = 0.9f

    companion object {
        @JvmStatic
        fun onConfirmClick(dialog: ExchangeConfirmDialog, view: View?) {
            // The callback runs before dismissal; with no callback set, confirm only closes the
            // dialog.
            dialog.onExchangeAction?.invoke(dialog.award, dialog.elemId)
            dialog.dismissDialog()
        }
    }
}
