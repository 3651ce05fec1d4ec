/*
 * Runs as a no-argument function. For pop ids 8201 or 8202, it first shows a CardRewardsDialog on
 * the activity that ActivityStack reports as current. It then dismisses the given dialog for every
 * id.
 */
package com.cb.storeui

import com.cb.base.dialog.BaseNewDialog
import com.cb.storeui.card.CardRewardsDialog
import activity.ActivityStack

internal class InterstitialAdCloseAction(
    private val popId: Int,
    private val dialog: BaseNewDialog?,
    private val manager: DialogCloseManager
) : () -> Unit {
    override fun invoke() {
        if (popId in 8201..8202) {
            val cardDialog = CardRewardsDialog()
            cardDialog.showDialog(ActivityStack.instance.currentActivity(), null)
        }
        dialog?.dismissDialog()
    }
}
