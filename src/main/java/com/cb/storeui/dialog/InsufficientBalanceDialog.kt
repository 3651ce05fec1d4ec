/*
 * Shows a centred, non-cancelable low-balance dialog with three actions: top up, get more cards,
 * and close. The only input is the "isShowAd" bundle flag. It decides whether the get-more-cards
 * row is shown, and which close code that row sends. Top-up and close tell the optional listener
 * to close, while get-more-cards closes through DialogCloseManager instead. Each path records
 * analytics events.
 */
package com.cb.storeui.dialog

import analytics2.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.charge.ChargeDialogListener
import com.cb.base.dialog.BaseCenterDialog
import com.cb.store.CardsPresenter
import com.cb.storeui.DialogCloseManager
import com.cb.storeui.databinding.DialogInsufficientBalanceBinding
import com.library.common.ext.gone
import com.library.common.ext.visible
import com.net.httpworker.entity.getPayEventValue
import com.cb.router.provider.StoreServiceProvider

class InsufficientBalanceDialog : BaseCenterDialog() {
    var listener: ChargeDialogListener? = null

    private var dialogBinding: DialogInsufficientBalanceBinding? = null
    private var presenter: CardsPresenter? = null
    /**
     * Null means parseBundle got no bundle. In that case initView leaves llGetMoreCards as the
     * layout sets it, and onGetMoreCardsClick treats null like false.
     */
    private var isShowAd: Boolean? = null

    private val dialogCloseManager: DialogCloseManager by lazy {
        DialogCloseManager(this)
    }
    override fun getRootView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        // Inflated with attachToRoot false, so the base dialog attaches the view itself. The
        // binding is kept for initView and the click handlers.
        DialogInsufficientBalanceBinding.inflate(inflater, container, false)
            .apply { dialogBinding = this }
            .root.let { return it }
    }

    override fun initData() {

    }

    override fun initView(view: View?) {
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)

        presenter = ViewModelProvider(this)[CardsPresenter::class.java]

        isShowAd?.let {
            if (it) {
                dialogBinding?.llGetMoreCards?.visible()
            } else {
                dialogBinding?.llGetMoreCards?.gone()
            }
        }

        // The popup event is recorded each time initView runs, before any button is pressed.
        trackPayEvent("pop_recharge")
        dialogBinding?.run {
            // Top-up closes through the listener and then opens the card payment dialog with this
            // dialog's context. This dialog does not call dismissDialog itself.
            llTopUp.setOnClickListener {
                listener?.closeDialog()
                StoreServiceProvider.showCardPaymentDialog(requireContext())
                trackPayEvent("pop_fuzzy_msg_topup")
            }
            llGetMoreCards.setOnClickListener { onGetMoreCardsClick(this@InsufficientBalanceDialog, it) }
            ivClose.setOnClickListener { onNoClick(this@InsufficientBalanceDialog, it) }
        }
    }

    override fun parseBundle(bundle: Bundle?) {
        // A non-null bundle without the key gives false. Only a null bundle leaves the flag null.
        isShowAd = bundle?.getBoolean("isShowAd")
    }

    override fun setDialogWidthRate(): Float {
        return 0.85f
    }

    fun setChargeListener(listener: ChargeDialogListener?) {
        this.listener = listener
    }

    /**
     * Every pay event from this dialog carries the same pop_type and pop_code, whatever isShowAd
     * is.
     */
    private fun trackPayEvent(eventName: String) {
        val event = getPayEventValue()
        event.pop_type = "card_popup"
        event.pop_code = "8202"
        AnalyticsTracker.trackEvent(eventName, event.toMap())
    }

    companion object {
        @JvmStatic
        fun onGetMoreCardsClick(dialog: InsufficientBalanceDialog?, view: View?) {
            // If isShowAd is true the code is 8201; if it is false or null the code is 8202. The
            // same event name is then sent to each analytics backend that is not null.
            val code = if (dialog!!.isShowAd == true) 8201 else 8202
            dialog.dialogCloseManager.closeDialog(code, null)
            AnalyticsTracker.thinkingAnalytics?.track("get_more_cards", null)
            AnalyticsTracker.firebaseAnalytics?.logEvent("get_more_cards", null)
            AnalyticsTracker.appEventsLogger?.logEvent("get_more_cards", null)
        }

        @JvmStatic
        fun onNoClick(dialog: InsufficientBalanceDialog, view: View?) {
            // The listener is notified and the event tracked before the dialog is dismissed.
            dialog.listener?.closeDialog()
            dialog.trackPayEvent("pop_fuzzy_msg_no")
            dialog.dismissDialog()
        }
    }
}
