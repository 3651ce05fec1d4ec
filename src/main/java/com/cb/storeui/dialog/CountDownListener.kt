/*
 * Hides the first-charge dialog's countdown row once the countdown view reports that it has
 * finished, and ignores every tick.
 */
package com.cb.storeui.dialog

import com.cb.storeui.databinding.DialogFirstChargeBinding
import com.library.common.ext.gone
import com.ui.view.CountDownView

class CountDownListener(
    val binding: DialogFirstChargeBinding
) : CountDownView.OnTickListener {

    override fun onTick() {

    }

    override fun onFinish() {
        binding.llCountDown.gone()
    }
}
