package com.applovin.exoplayer2.analytics

import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.view.Display
import android.view.View
import billing.client.ProductDetailsListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.applovin.exoplayer2.decoder.OutputBuffer
import com.applovin.exoplayer2.text.SubtitleDecoder
import com.applovin.exoplayer2.text.SubtitleOutputBuffer
import com.applovin.exoplayer2.video.VideoFrameReleaseHelper
import com.cb.base.adapter.BaseQuickAdapter
import com.cb.basics.AppAlertDialog
import com.cb.giftkit.GridViewPager
import com.cb.mineui.activity.ExchangeActivity
import com.cb.mineui.activity.PhoneBindingActivity
import com.cb.storeui.card.PaymentCardDialog
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.util.ListenerSet
import com.inmobi.media.FinishListener
import com.inmobi.media.FinishableTask
import listener.OnItemClickListener
import persistence.DatabaseHelper
import persistence.SQLiteEventStore
import scheduling.Uploader
import synchronization.SynchronizationGuard

/**
 * One delegate for several callback interfaces; [kind] picks the branch where an interface
 * is served for more than one target.
 */
class TaggedDelegate(private val target: Any, private val kind: Int) :
    com.applovin.exoplayer2.util.ListenerSet.Event<Any>,
    AppAlertDialog.OnConfirmListener, ProductDetailsListener, ListenerSet.Event<Any>, ExtractorsFactory,
    OutputBuffer.Owner<OutputBuffer>,
    VideoFrameReleaseHelper.DisplayHelper.Listener, GridViewPager.OnGridItemClickListener,
    OnItemClickListener, SynchronizationGuard.CriticalSection<Any?>, SQLiteEventStore.Producer<Any?>,
    SQLiteEventStore.Function<Any?, Any?>, FinishListener {

    /**
     * Runs on the database it is given: first clears every dropped-event row, then stamps the last
     * metrics upload time with the store's clock, so dropped counts restart from that moment.
     */
    override fun apply(input: Any?): Any? {
        val store = target as SQLiteEventStore
        val database = input as SQLiteDatabase
        database.compileStatement("DELETE FROM log_event_dropped").execute()
        database.compileStatement(
            "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.time
        ).execute()
        return null
    }

    /**
     * The block receives the purchase token, the profile id (null when the purchase carries no
     * account identifiers) and the raw purchase JSON.
     */
    fun onPurchasesResult(billingResult: BillingResult, purchasesList: List<Purchase>) {
        @Suppress("UNCHECKED_CAST")
        val block = target as (String, String?, String) -> Unit
        // Play Billing response code 0 means OK. Any other code, or an empty list, never calls the
        // block.
        if (billingResult.responseCode == 0) {
            // Only purchases in PURCHASED state reach the block, so pending purchases are skipped.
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

    override fun onResponse(billingResult: BillingResult, result: String) {
        @Suppress("UNCHECKED_CAST")
        val block = target as (Int) -> Unit
        block(billingResult.responseCode)
    }

    override fun execute(): Any? {
        (target as Uploader).metricsStore.resetMetrics()
        return null
    }

    /**
     * Kind 3 routes to ExchangeActivity and every other kind to PaymentCardDialog, so the target's
     * type must match the kind, or the cast throws ClassCastException.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            3 -> ExchangeActivity.onExchangeItemClick(target as ExchangeActivity, adapter, view, position)
            else -> PaymentCardDialog.onPaymentItemClick(target as PaymentCardDialog, adapter, view, position)
        }
    }

    override fun produce(): Any? {
        return (target as DatabaseHelper).writableDatabase
    }

    override fun createExtractors(): Array<Extractor> {
        return DefaultMediaSourceFactory.extractorsForFormat(target as Format)
    }

    /**
     * Passes the URI and response headers straight to the interface's default, which is not based
     * on this target's Format.
     */
    override fun createExtractors(
        uri: Uri,
        responseHeaders: Map<String, List<String>>
    ):
            Array<Extractor> {
        return super.createExtractors(uri, responseHeaders)
    }

    override fun finish() {
        FinishableTask.onFinish(target as FinishableTask)
    }

    /**
     * Kind 0 expects the com.applovin event time and listener. Any other kind expects the
     * com.google.android types, and a mismatch throws ClassCastException.
     */
    override fun invoke(listener: Any) {
        when (kind) {
            0 -> AnalyticsCollector.sendToListener(
                target as com.applovin.exoplayer2.analytics.AnalyticsListener.EventTime,
                listener as com.applovin.exoplayer2.analytics.AnalyticsListener
            )
            else -> DefaultAnalyticsCollector.forwardToListener(
                target as AnalyticsListener.EventTime,
                listener as AnalyticsListener
            )
        }
    }

    override fun onConfirm() {
        PhoneBindingActivity.onBindingConfirmed(target as PhoneBindingActivity)
    }

    override fun onDefaultDisplayChanged(display: Display?) {
        VideoFrameReleaseHelper.updateDisplay(target as VideoFrameReleaseHelper, display)
    }

    /**
     * Only SubtitleOutputBuffer is accepted, and any other buffer type throws ClassCastException.
     */
    override fun releaseOutputBuffer(outputBuffer: OutputBuffer) {
        (target as SubtitleDecoder).release(outputBuffer as SubtitleOutputBuffer)
    }
}
