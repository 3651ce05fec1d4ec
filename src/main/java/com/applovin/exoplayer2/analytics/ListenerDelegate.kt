package com.applovin.exoplayer2.analytics

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.core.widget.NestedScrollView
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.applovin.exoplayer2.extractor.BinarySearchSeeker
import com.applovin.exoplayer2.extractor.StreamMetadata
import com.applovin.exoplayer2.util.ListenerSet
import com.cb.base.adapter.BaseRVAdapter
import com.cb.gamekit.GameActivity
import com.cb.homeui.adapter.CountryAdapter
import com.cb.homeui.anchor.AnchorProfileActivity
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.net.httpworker.entity.game.GameInfo
import persistence.MetricsReader
import persistence.SQLiteEventStore
import synchronization.SynchronizationGuard

class ListenerDelegate(private val target: Any) : ListenerSet.Event<Any>,
    BinarySearchSeeker.SeekTimestampConverter, BaseRVAdapter.OnItemClickListener,
    CountryAdapter.OnCountrySelectedListener, NestedScrollView.OnScrollChangeListener,
    SynchronizationGuard.CriticalSection<Any?>, SQLiteEventStore.Producer<Any?>,
    SQLiteEventStore.Function<Any?, Any?> {

    /**
     * Both branches hand the callback the same code and list. Only code 0 (OK) also prints each
     * item's JSON first.
     */
    fun onSkuDetailsResult(billingResult: BillingResult, skuDetailsList: ArrayList<SkuDetails>) {
        @Suppress("UNCHECKED_CAST")
        val callback = target as (Int, ArrayList<SkuDetails>) -> Unit
        val responseCode = billingResult.responseCode
        if (responseCode == 0) {
            skuDetailsList.forEach { item ->
                println("skuDetailsList: ${item.originalJson}")
            }

            callback(billingResult.responseCode, skuDetailsList)
        } else {
            callback(responseCode, skuDetailsList)
        }
    }

    /**
     * Each cursor row holds the count in column 0 and the log source in column 1, and every row is
     * recorded as MESSAGE_TOO_OLD. An empty cursor records nothing.
     */
    override fun apply(input: Any?): Any? {
        val store = target as SQLiteEventStore
        val cursor = input as Cursor
        while (cursor.moveToNext()) {
            val count = cursor.getInt(0)
            val logSource = cursor.getString(1)
            store.recordLogEventDropped(count, LogEventDropped.Reason.MESSAGE_TOO_OLD, logSource)
        }
        return null
    }

    /**
     * Opens a transaction and returns nothing, so whoever calls this must end that transaction.
     */
    override fun produce(): Any? {
        val db = target as SQLiteDatabase
        db.beginTransaction()
        return null
    }

    override fun onItemClick(position: Int, item: Any?) {
        GameActivity.onGameItemClick(target as GameActivity, position, item as GameInfo)
    }

    override fun execute(): Any? {
        return (target as MetricsReader).readMetrics()
    }

    override fun invoke(listener: Any) {
        AnalyticsCollector.deliverToListener(target as AnalyticsListener.EventTime, listener as AnalyticsListener)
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

    /**
     * Returns the StreamMetadata sample number for the time rather than a time value, so seek
     * targets are counted in samples.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long {
        return (target as StreamMetadata).getSampleNumber(timeUs)
    }
}
