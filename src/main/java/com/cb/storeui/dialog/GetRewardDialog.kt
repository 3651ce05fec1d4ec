/*
 * Shows a reward dialog with the coin count from its "coins" bundle entry and closes itself three
 * seconds after initView runs.
 */
package com.cb.storeui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.base.dialog.BaseCenterDialog
import com.cb.storeui.databinding.DialogGetRewardBinding

class GetRewardDialog : BaseCenterDialog() {
    private lateinit var binding: DialogGetRewardBinding
    private var coins: Int? = 0

    override fun setDialogHeightRate(): Float {
        return -1.0f
    }

    override fun setDialogWidthRate(): Float {
        return -1.0f
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = DialogGetRewardBinding.inflate(inflater)
        return binding.root
    }

    override fun initView(view: View?) {
        // The delay is posted on the root view, so it only starts when initView receives a
        // non-null view.
        view?.postDelayed({
            dismissDialog()
        }, 3000)
        binding.coinNumTv.text = coins?.toString()
    }

    override fun initData() {
    }

    override fun parseBundle(bundle: Bundle?) {
        // A missing key gives 0, while a null bundle leaves coins null and the text empty.
        coins = bundle?.getInt("coins")
    }

    private fun getDoubleAward() {

    }
}
