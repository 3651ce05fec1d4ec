/*
 * Shows the outcome of a payment as a centered dialog, opened through showResultDialog, which
 * packs the result flag and order number into the arguments bundle. parseBundle restores both
 * values, initData lays out the success or failure views through resetUI, and initView wires the
 * buttons. On failure, the confirm button opens the order detail page in a web view, with a URL
 * built from app config and the session token. Otherwise, confirm and back close the dialog and
 * also finish the host when it is a PaymentActivity.
 */
package com.cb.storeui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import config.AppConfig
import com.cb.base.dialog.BaseCenterDialog
import com.cb.storeui.R
import com.cb.storeui.databinding.DialogPayStatusBinding
import com.cb.storeui.pay.PaymentActivity
import com.facebook.appevents.l_2
import session.UserSession
import app.route.RouterHelper

class PayResultDialog : BaseCenterDialog() {
    private var viewBinding: DialogPayStatusBinding? = null
    /**
     * Starts as PAY_FAIL; any value other than PAY_SUCCESS is shown as a failure.
     */
    private var payResult = 0
    /**
     * Order number sent as order_no in the detail page query.
     */
    private var prepareOrder = ""

    companion object {
        const val PAY_FAIL = 0
        const val PAY_SUCCESS = 1

        /**
         * Dismisses only, leaving the host activity open, unlike closeUI.
         */
        @JvmStatic
        fun onDismissClick(dialog: PayResultDialog, view: View?) = dialog.dismissDialog()

    }

    override fun parseBundle(bundle: Bundle?) {
        bundle?.let {
            // A missing key reads as PAY_FAIL.
            payResult = it.getInt("payResult", PAY_FAIL)
            prepareOrder = "${it.getString("prepareOrder")}"
        }
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // Inflates with the dialog's own layoutInflater rather than the passed one, and without
        // attaching to a parent.
        viewBinding = DialogPayStatusBinding.inflate(layoutInflater)
        return viewBinding?.root
    }

    override fun initData() {
        resetUI(payResult)
    }

    override fun initView(view: View?) {
        viewBinding?.btnBack?.setOnClickListener {
            closeUI()
        }
        viewBinding?.btnConfirm?.setOnClickListener {
            // On failure, opens the order detail page with false as the option flag and dismisses
            // without finishing the activity, so the payment screen stays underneath.
            if (payResult == PAY_FAIL){
                RouterHelper.openWebViewWithOptions(AppConfig.base_url + "/v1/payment/order/detail?app_id=${AppConfig.appId}" +
                        "&app_key=${AppConfig.appKey}&token=${UserSession.getInstance().getToken()}" +
                        "&order_no=$prepareOrder", false)
                dismissDialog()
                return@setOnClickListener
            }
            closeUI()
        }

        viewBinding?.dismissBtn?.setOnClickListener { onDismissClick(this, it) }
    }

    private fun closeUI() {
        // Finishes the host only when the dialog's context is a PaymentActivity; anywhere else the
        // dialog simply dismisses.
        if (context is PaymentActivity) {
            (context as PaymentActivity).finish()
        }
        dismissDialog()
    }

    private fun resetUI(payResult: Int) {
        // Stores the result so the confirm handler branches on the same value that chose the
        // layout.
        this.payResult = payResult
        if (payResult == PAY_SUCCESS) {
            viewBinding?.payResultImg?.setImageResource(R.drawable.ic_pay_success)
            viewBinding?.titleTv?.text = context?.getString(R.string.successfully)
            viewBinding?.payResultTv?.text = context?.getString(R.string.pay_success_dialog_tip)
            viewBinding?.btnBack?.visibility = View.GONE
            viewBinding?.btnConfirm?.text = context?.getString(R.string.confirm)
            (viewBinding?.btnLayout?.layoutParams as LinearLayout.LayoutParams).run {
                // Success hides the back button and gives the button row side margins of 30F
                // passed through l_2.h; the failure branch uses 13F.
                marginStart = l_2.h(context, 30F)
                marginEnd = l_2.h(context, 30F)
            }

        } else {
            viewBinding?.payResultImg?.setImageResource(R.drawable.ic_pay_fail)
            viewBinding?.titleTv?.text = context?.getString(R.string.no_payment)
            viewBinding?.payResultTv?.text = context?.getString(R.string.pay_fail_dialog_tip)
            viewBinding?.btnBack?.visibility = View.VISIBLE
            viewBinding?.btnConfirm?.text = context?.getString(R.string.see_detail)
            (viewBinding?.btnLayout?.layoutParams as LinearLayout.LayoutParams).run {
                marginStart = l_2.h(context, 13F)
                marginEnd = l_2.h(context, 13F)
            }
        }
    }

    /**
     * For example, result 1 with order "A1" stores payResult=1 and prepareOrder="A1", which
     * parseBundle reads back when the dialog is created.
     */
    fun showResultDialog(context: Context?, result: Int, prepareOrder: String?) {
        val bundle = Bundle()
        bundle.putInt("payResult", result)
        bundle.putString("prepareOrder", prepareOrder)
        showDialog(context, bundle)
    }

}
