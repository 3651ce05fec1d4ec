/*
 * Shows a centered "balance too low" dialog that cannot be cancelled, styled by a code string read
 * from its arguments bundle. The code is compared as text with the three CHARGE_ constants. It
 * picks the header and button images in initView and the destination in onTopUpClick: the VIP or
 * diamonds store route tagged with source "pay_insufficient", or the card payment dialog. The
 * display, top-up and decline actions each send an analytics event that carries the code through
 * trackEvent. Top-up ends the current call and the match page before dismissing, while decline
 * hands closing to DialogCloseManager.
 */
package com.cb.storeui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.charge.ChargeDialogListener
import analytics2.AnalyticsTracker
import com.cb.advert.AdvertFactory
import com.cb.base.dialog.BaseCenterDialog
import com.cb.router.provider.CallingServiceProvider
import com.cb.router.provider.ConstellationServiceProvider
import com.cb.storeui.DialogCloseManager
import com.cb.storeui.R
import com.cb.storeui.card.CardRewardsDialog
import com.cb.storeui.databinding.DialogPayInsufficientBinding
import com.net.httpworker.entity.getPayEventValue
import app.route.RouterHelper
import com.cb.router.provider.StoreServiceProvider

class PayInsufficientDialog : BaseCenterDialog() {
    private var dialogBinding : DialogPayInsufficientBinding? = null
    /**
     * Raw code from the "code" bundle entry, matched against the constants as decimal text; for
     * example "8203" selects the VIP branch, while null or any other value falls into the empty
     * else branches.
     */
    private var code : String? = null
    /**
     * Optional callback; in this class only the close icon notifies it.
     */
    var listener : ChargeDialogListener? = null
    /**
     * Lazy, so the manager is created for this dialog only when the decline button first uses it.
     */
    private val dialogCloseManager: DialogCloseManager by lazy { DialogCloseManager(this) }

    companion object {
        const val CHARGE_IAP = 8205
        const val CHARGE_DIAMONDS = 8204
        const val CHARGE_VIP = 8203

        /**
         * Logs the top-up event while code is still set, then ends the call and dismisses before
         * routing; an unknown code only closes the dialog.
         */
        @JvmStatic
        fun onTopUpClick(dialog: PayInsufficientDialog, view: View?) {
            dialog.trackEvent("pop_fuzzy_msg_topup")
            dialog.closeDialog("余额不足弹窗关闭")
            when(dialog.code){
                "${CHARGE_VIP}" ->{
                    RouterHelper.getInstance().build("/store/vip/activity")
                            .withString("source", "pay_insufficient").navigation()
                }
                "${CHARGE_DIAMONDS}" ->{
                    RouterHelper.getInstance().build("/store/diamonds/activity")
                            .withString("source", "pay_insufficient").navigation()
                }
                "${CHARGE_IAP}" ->{
                    StoreServiceProvider.showCardPaymentDialog(dialog.requireContext())
                }
                else -> {

                }
            }
        }

        @JvmStatic
        fun onNoThanksClick(dialog: PayInsufficientDialog, view: View?) {
            // Passes the code as an Int, or -1 when there is none, with a null second argument,
            // and logs the decline event after closing is handed off.
            dialog.dialogCloseManager.closeDialog(dialog.code?.toInt() ?: -1, null)
            dialog.trackEvent("pop_fuzzy_msg_no")
        }

    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding = DialogPayInsufficientBinding.inflate(inflater, container, false)
        return dialogBinding?.root
    }

    override fun initData() {

    }

    override fun setDialogWidthRate(): Float {
        return 0.85f
    }

    override fun parseBundle(bundle: Bundle?) {
        // A null bundle leaves code null, which selects no images and no top-up destination.
        code = bundle?.getString("code")
    }

    override fun initView(view: View?) {
        // The back key and outside taps do not close the dialog, so the user has to use one of its
        // buttons.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        // Display event, sent with whatever code parseBundle stored.
        trackEvent("pop_recharge")
        dialogBinding?.run {
            when(code){
                "${CHARGE_VIP}" ->{
                    ivTopImg.setImageResource(R.drawable.img_dialog_pay_insu_vip_top)
                    ivTopUp.setImageResource(R.drawable.img_dialog_pay_insu_vip)
                }
                "${CHARGE_DIAMONDS}" ->{
                    ivTopImg.setImageResource(R.drawable.img_dialog_pay_insu_coins_top)
                    ivTopUp.setImageResource(R.drawable.ic_comm_coin_small)
                }
                "${CHARGE_IAP}" ->{
                    ivTopImg.setImageResource(R.drawable.img_dialog_card_top)
                    ivTopUp.setImageResource(R.drawable.ic_chat_card_white)
                }
                else  -> {

                }
            }

            llTopUp.setOnClickListener { onTopUpClick(this@PayInsufficientDialog, it) }

            llNoThanks.setOnClickListener { onNoThanksClick(this@PayInsufficientDialog, it) }
            // The close icon skips analytics and call cleanup; it only notifies the listener and
            // dismisses.
            ivClose.setOnClickListener {
                listener?.closeDialog()
                dismissDialog()
            }
        }

    }

    /**
     * Ends the ongoing call with the given reason and a false flag, closes the match success page,
     * then dismisses; the top-up path and showRewardCard both use it.
     */
    private fun closeDialog(message: String) {
        CallingServiceProvider.finishCallWithReason(message , false)
        ConstellationServiceProvider.closeMatchSuccessPage()
        dismissDialog()
    }




    private fun showAd() {
        AdvertFactory.showRewardInterstitialAd("get_more_cards", {
            dismissDialog()
        }, {
            dismissDialog()
        })
    }

    private fun showRewardCard(){
        if(isAdded){
            CardRewardsDialog().showDialog(
                    context,
                    null
            )
        }
        closeDialog("余额不足弹窗关闭")
    }

    private fun trackEvent(event: String) {
        // Fills the pay event value with the fixed pop_type "card_popup" and the current code,
        // which may be null, and sends it as a map under the given event name.
        val payEvent = getPayEventValue()
        payEvent.pop_type = "card_popup"
        payEvent.pop_code = code
        AnalyticsTracker.trackEvent(event, payEvent.toMap())
    }

    /**
     * Same effect as assigning the public listener property directly.
     */
    fun  setChargeListener(listener: ChargeDialogListener?){
        this.listener = listener
    }


}
