package listener

import android.view.Display
import billing.client.ProductDetailsListener
import com.android.billingclient.api.BillingResult
import com.cb.base.adapter.BaseRVAdapter
import com.cb.chat.adapter.LikeMeAdapter
import com.cb.gamekit.GameActivity
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.ProgressiveDownloader
import com.google.android.exoplayer2.scheduler.RequirementsWatcher
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.inmobi.media.ei
import com.inmobi.media.er
import com.net.httpworker.entity.game.GameInfo
import kotlin.jvm.functions.Function2
import result.ResultCallback

/** Shared listener that forwards each callback to the target it was created with. */
class LikeMeActivityHolder(private val target: Any?) : OnCompleteListener<Any?>,
    ListenerSet.Event<AnalyticsListener>,
    RequirementsWatcher.Listener,
    VideoFrameReleaseHelper.DisplayHelper.Listener,
    Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>,
    LikeMeAdapter.LikeMeClickListener,
    BaseRVAdapter.OnItemClickListener,
    ProductDetailsListener,
    CacheWriter.ProgressListener,
    er.c_2 {
    /**
     * Only a successful task with a non-null result reaches the callback, and that result must be
     * a String. A null target drops it.
     */
    override fun onComplete(task: Task<Any?>?) {
        val activity = target as ResultCallback?
        if (task != null && task.isSuccessful) {
            task.getResult()?.let { activity?.onResult(it as String) }
        }
    }

    /**
     * Each override casts target to one fixed type. An instance therefore serves only the callback
     * that matches its target, and any other call throws ClassCastException.
     */
    override fun invoke(listener: AnalyticsListener) {
        DefaultAnalyticsCollector.q0(target as AnalyticsListener.EventTime, listener)
    }

    override fun handle(provider: Provider<Any?>) {
        AnalyticsDeferredProxy.a(target as AnalyticsDeferredProxy, provider)
    }

    /**
     * The value from Utils.a becomes this continuation's result.
     */
    override fun then(task: Task<Any?>): Any? = Utils.a(target as TaskCompletionSource<Any?>, task)

    override fun onRequirementsStateChanged(
        requirementsWatcher: RequirementsWatcher,
        stateChangeFlags: Int,
    ) {
        DownloadManager.a(target as DownloadManager, requirementsWatcher, stateChangeFlags)
    }

    override fun onDefaultDisplayChanged(display: Display) {
        VideoFrameReleaseHelper.a(target as VideoFrameReleaseHelper, display)
    }

    override fun onVisibilityChanged(
        addedPeers: List<Any?>,
        removedPeers: List<Any?>,
    ) {
        ei.c(target as ei, addedPeers, removedPeers)
    }

    override fun onProgress(
        requestLength: Long,
        bytesCached: Long,
        newBytesCached: Long,
    ) {
        ProgressiveDownloader.a(target as ProgressiveDownloader, requestLength, bytesCached, newBytesCached)
    }

    override fun onBillingResult(
        billingResult: BillingResult,
        s: String,
    ) {
        // A null target is allowed here, and the billing result is then dropped.
        val invoke = target as Function2<Any?, Any?, Any?>?
        invoke?.invoke(billingResult, s)
    }

    override fun onItemEvent(
        position: Int,
        item: Any?,
    ) {
        // item may be null, but a non-null item must be a GameInfo.
        GameActivity.onMyGameItemClick(target as GameActivity, position, item as GameInfo?)
    }
}
