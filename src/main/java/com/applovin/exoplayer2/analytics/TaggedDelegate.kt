/*
 * Adapts one target to both billing and UI callbacks. Purchase and consume results call the target
 * as a Kotlin function. Item clicks go to the ExchangeActivity or PaymentCardDialog handler that
 * kind selects, and a dialog confirm goes to PhoneBindingActivity. Each path casts the target, so
 * the target must match the callback this delegate is registered for.
 */
package com.applovin.exoplayer2.analytics

import android.view.View
import com.android.billingclient.api.ConsumeResponseListener as ProductDetailsListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.cb.base.adapter.BaseQuickAdapter
import com.cb.basics.AppAlertDialog
import com.cb.mineui.activity.ExchangeActivity
import com.cb.mineui.activity.PhoneBindingActivity
import com.cb.storeui.card.PaymentCardDialog
import listener.OnItemClickListener

/**
 * One delegate for several callback interfaces; [kind] picks the branch where an interface
 * is served for more than one target.
 */
class TaggedDelegate(private val target: Any, private val kind: Int) :
    AppAlertDialog.OnConfirmListener, ProductDetailsListener,
    OnItemClickListener {

    fun onPurchasesResult(billingResult: BillingResult, purchasesList: List<Purchase>) {
        @Suppress("UNCHECKED_CAST")
        val block = target as (String, String?, String) -> Unit
        // Only with response code 0 does each purchase in PURCHASED state reach the block. It
        // passes the token, the profile id (null when there are no account identifiers) and the
        // JSON. Pending purchases and failed queries call nothing.
        if (billingResult.responseCode == 0) {
            purchasesList.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                .toMutableList()
                .forEach { purchase ->
                    block(
                        purchase.purchaseToken,
                        purchase.accountIdentifiers?.obfuscatedProfileId,
                        purchase.originalJson
                    )
                }
        }
    }

    override fun onConsumeResponse(billingResult: BillingResult, result: String) {
        @Suppress("UNCHECKED_CAST")
        val block = target as (Int) -> Unit
        block(billingResult.responseCode)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            // Kind 3 picks the exchange handler. Every other kind casts the target to
            // PaymentCardDialog.
            3 -> ExchangeActivity.onExchangeItemClick(target as ExchangeActivity, adapter, view, position)
            else -> PaymentCardDialog.onPaymentItemClick(target as PaymentCardDialog, adapter, view, position)
        }
    }

    override fun onConfirm() {
        PhoneBindingActivity.onBindingConfirmed(target as PhoneBindingActivity)
    }
}
