/*
 * Routes several callbacks to one target held as Any. A SKU-details result calls the target as a
 * function that takes the response code and the list. Item clicks go to a static handler on
 * GameActivity, and scroll changes go to one on AnchorProfileActivity, with the target cast to
 * that class each time. If the target's type does not fit the callback being used, the cast throws
 * ClassCastException.
 */
package com.applovin.exoplayer2.analytics

import androidx.core.widget.NestedScrollView
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.cb.base.adapter.BaseRVAdapter
import com.cb.gamekit.GameActivity
import com.cb.homeui.anchor.AnchorProfileActivity
import com.net.httpworker.entity.game.GameInfo

class ListenerDelegate(private val target: Any) : BaseRVAdapter.OnItemClickListener,
    NestedScrollView.OnScrollChangeListener {

    fun onSkuDetailsResult(billingResult: BillingResult, skuDetailsList: ArrayList<SkuDetails>) {
        @Suppress("UNCHECKED_CAST")
        val callback = target as (Int, ArrayList<SkuDetails>) -> Unit
        val responseCode = billingResult.responseCode
        // Both branches give the target the same code and list; code 0 only prints each SKU's JSON
        // first.
        if (responseCode == 0) {
            skuDetailsList.forEach { item ->
                println("skuDetailsList: ${item.originalJson}")
            }

            callback(billingResult.responseCode, skuDetailsList)
        } else {
            callback(responseCode, skuDetailsList)
        }
    }

    override fun onItemClick(position: Int, item: Any?) {
        GameActivity.onGameItemClick(target as GameActivity, position, item as GameInfo)
    }

    override fun onScrollChange(
        p0: NestedScrollView,
        p1: Int,
        p2: Int,
        p3: Int,
        p4: Int
    ) {
        AnchorProfileActivity.onProfileScrollChange(target as AnchorProfileActivity, p0, p1, p2, p3, p4)
    }
}
