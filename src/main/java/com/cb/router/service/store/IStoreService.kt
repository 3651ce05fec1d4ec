/*
 * Store contract fetched via ARouter: product getters return nullable Product values, show methods
 * open charge, record, leave and willingness dialogs that report through IStoreCallback, and
 * isInPayment, delete and clearNewPkgProduct work on store state.
 */
package com.cb.router.service.store

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider
import com.net.httpworker.entity.Product

interface IStoreService : IProvider {

    /**
     * May return null, so callers check the result before use.
     */
    fun getFirstChargeProduct(): Product?
    fun isInPayment(): Boolean
    fun showCardPaymentDialog(activity: Context)
    /**
     * recommendAnchor is a flag passed in by the caller, and the callback may be null.
     */
    fun showInsufficientBalanceDialog(context: Context, recommendAnchor: Boolean, callback: IStoreCallback?)
    fun showCoinChargeDialog(context: Context, showFrom: Int, callback: IStoreCallback?)
    fun showVipChargeDialog(context: Context, showFrom: Int, callback: IStoreCallback?)
    fun showPurchaseRecord(context: Context)
    fun showLeaveDialog(context: Context)
    fun delete()
    fun clearNewPkgProduct()

    fun showNewUserDialog(context: Context, from: Int, callback: IStoreCallback?)

    fun showFirstChargeVipDialog(context: Context, from: Int, callback: IStoreCallback?)

    fun showDiamondWillingDialog(context: Context, from: Int, callback: IStoreCallback?)
    fun showVipWillingDialog(context: Context, from: Int, callback: IStoreCallback?)

    fun showPayInsufficientDialog(activity: Context, peerId: String)

    /**
     * Unlike getFirstChargeProduct, this returns a nullable list, and the list may also be empty.
     */
    fun getFirstChargeProductList(): List<Product>?

    fun getWillingnessCoin(): Product?

    fun getWillingnessVip(): Product?

    fun getNewPackProduct(): Product?
}
