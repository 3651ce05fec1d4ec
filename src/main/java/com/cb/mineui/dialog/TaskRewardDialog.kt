/*
 * Full-screen centered dialog that announces a reward. parseBundle reads an amount from the key
 * award and a kind from the key type. initView shows the amount with a plus sign and picks an
 * image based on the kind. Tapping anywhere on the root view dismisses it with state loss allowed.
 */
package com.cb.mineui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.base.dialog.BaseCenterDialog
import com.cb.mineui.R
import com.cb.mineui.databinding.DialogRevicedAwardBinding

class TaskRewardDialog : BaseCenterDialog() {
    var num = 0
    var type = 0
    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogRevicedAwardBinding = DialogRevicedAwardBinding.inflate(inflater)
        return dialogRevicedAwardBinding.root
    }

    override fun initView(view: View?) {
        dialogRevicedAwardBinding.coinNumTv.text = "+$num"
        // Type 1 shows the score image and type 2 the coins image. Any other value, including the
        // default 0, shows the spin image. For example, num 50 is displayed as "+50".
        if (type == 1) {
            dialogRevicedAwardBinding.imgDiamondReward.setImageResource(R.drawable.img_dia_score_award)
        } else if (type == 2) {
            dialogRevicedAwardBinding.imgDiamondReward.setImageResource(R.drawable.img_dia_coins_award)
        } else {
            dialogRevicedAwardBinding.imgDiamondReward.setImageResource(R.drawable.img_dia_spin)
        }
        dialogRevicedAwardBinding.root.setOnClickListener { onDismissClicked(this, it) }
    }

    override fun initData() {

    }

    override fun parseBundle(bundle: Bundle?) {
        // Bundle.getInt returns 0 for a missing key, and the elvis operator covers a null bundle,
        // so both fields fall back to 0.
        num = bundle?.getInt("award") ?: 0
        type = bundle?.getInt("type") ?: 0
    }

    override fun setDialogHeightRate(): Float {
        return ViewGroup.LayoutParams.MATCH_PARENT.toFloat()
    }

    override fun setDialogWidthRate(): Float {
        return ViewGroup.LayoutParams.MATCH_PARENT.toFloat()
    }

    /**
     * Assigned in getRootView. Being lateinit, reading it before that throws instead of yielding
     * null.
     */
    lateinit var dialogRevicedAwardBinding: DialogRevicedAwardBinding

    companion object {
        @JvmStatic
        fun onDismissClicked(dialog: TaskRewardDialog, view: View?) {
            dialog.dismissAllowingStateLoss()
        }
    }
}
