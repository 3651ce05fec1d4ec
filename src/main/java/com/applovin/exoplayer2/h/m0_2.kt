package com.applovin.exoplayer2.h

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.AsyncTask
import android.view.View

import com.anythink.core.api.DeviceInfoCallback
import com.cb.advert.AdvertInitializer
import com.cb.base.adapter.BaseQuickAdapter
import com.cb.base.adapter.BaseRVAdapter
import com.cb.discover.dialog.GenderSelectionDialog
import com.cb.homeui.anchor.AnchorProfileActivity
import com.google.android.exoplayer2.extractor.BinarySearchSeeker
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import com.google.firebase.messaging.FirebaseMessaging
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.net.httpworker.entity.anchor.AnchorProfileAlbum

import compress.CompressTask
import compress.Compressor
import compress.FileSourceProvider
import compress.PathSourceProvider
import compress.SourceProvider
import compress.UriSourceProvider
import listener.OnAlbumItemClickListener
import listener.OnItemClickListener
import activity.ImageCompressListener
import activity.PictureSelectorHelper
import storage.SqlStore
import storage.StoreTask
import sync.SyncGuard

import java.io.File
import java.util.ArrayList
import java.util.HashSet

/**
 * Each override casts target to the one type it needs, so only the callback matching target's
 * runtime type can be invoked; any other throws ClassCastException.
 */
class m0_2(val target: Any) : ProgressiveMediaExtractor.Factory,
    DeviceInfoCallback,
    OnAlbumItemClickListener,
    OnItemClickListener,
    SyncGuard.CriticalSection,
    SqlStore.Function,
    BinarySearchSeeker.SeekTimestampConverter,
    BreadcrumbSource,
    Continuation<Any?, Any?>,
    FirebaseInstanceIdInternal.NewTokenListener,
    CompressFileEngine
{
    override fun createProgressiveMediaExtractor(): ProgressiveMediaExtractor {
        return u_2.a_2.b(target as com.applovin.exoplayer2.e.l_2)
    }

    override fun deviceInfo(deviceInfo: String) {
        AdvertInitializer.applyTestDeviceInfo(target as Context, deviceInfo)
    }

    override fun execute(): Any? {
        return (target as StoreTask).perform()
    }

    override fun onAlbumItemClick(pos: Int, albumBean: Any?) {
        AnchorProfileActivity.onAlbumItemClick(target as AnchorProfileActivity, pos, albumBean as AnchorProfileAlbum?)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        GenderSelectionDialog.onItemClick(target as GenderSelectionDialog, adapter, view, position)
    }

    override fun onNewToken(token: String) {
        FirebaseMessaging.f(target as FirebaseMessaging, token)
    }

    override fun onStartCompress(context: Context?, source: ArrayList<Any?>?, call: OnKeyValueResultCallbackListener?) {
        val mInstance = target as PictureSelectorHelper
        val builder = Compressor.Builder(context)
        var index = -1
        // A null source list throws NullPointerException. Any element other than a String, File or
        // Uri throws IllegalArgumentException before any compression starts.
        for (src in source!!) {
            // The index counts every element, so each provider keeps its position in the input
            // list; the third element gets index 2.
            ++index
            if (src is String) builder.providers.add(PathSourceProvider(src, index))
            else if (src is File) builder.providers.add(FileSourceProvider(src, index))
            else if (src is Uri) builder.providers.add(UriSourceProvider(builder, src, index))
            else throw IllegalArgumentException("Incoming data type exception, it must be String, File, Uri or Bitmap")
        }
        builder.ignoreSize = mInstance.ignoreSize;
        builder.listener = ImageCompressListener(call)
        val compressor = Compressor(builder)
        val ctx = builder.context
        // An empty input is reported through the listener as an error, and no task runs.
        if (compressor.providers == null || compressor.providers.size == 0) {
            if (compressor.listener != null) compressor.listener.onError("", NullPointerException("image file cannot be null"))
        } else {
            val iterator = compressor.providers.iterator()
            while (iterator.hasNext()) {
                val path = iterator.next() as SourceProvider
                // SERIAL_EXECUTOR runs one task at a time, in the order submitted, so images are
                // compressed in list order.
                AsyncTask.SERIAL_EXECUTOR.execute(CompressTask(compressor, ctx, path))
                // Each provider is removed once queued, so the compressor's list is empty when the
                // loop ends.
                iterator.remove()
            }
        }
    }

    override fun timeUsToTargetTime(timeUs: Long): Long {
        // Used by the binary search to turn a time in microseconds into the FLAC sample number it
        // seeks on.
        return (target as FlacStreamMetadata).getSampleNumber(timeUs)
    }

    override fun registerBreadcrumbHandler(handler: BreadcrumbHandler?) {
        AnalyticsDeferredProxy.c(target as AnalyticsDeferredProxy, handler)
    }

    override fun then(tasks: Task<Any?>?): Any? {
        return Utils.b(target as TaskCompletionSource<Any?>?, tasks)
    }

    override fun apply(value: Any?): Any? {
        // Target maps a thread id to its set of entries. Column 0 of each row is the thread id,
        // and columns 1 and 2 form one Metadata.
        val mThreadIdToFirstSessionIdMap = target as MutableMap<Long?, MutableSet<Any?>?>
        val info = SqlStore.DEFAULT_ENCODING
        val cursor = value as Cursor
        while (cursor.moveToNext()) {
            val threadId = cursor.getLong(0)
            var sessionIdSet = mThreadIdToFirstSessionIdMap[threadId]
            // A set is created the first time a thread id is seen. Because it is a HashSet, rows
            // that are equal under Metadata's equals are stored once.
            if (sessionIdSet == null) {
                sessionIdSet = HashSet()
                mThreadIdToFirstSessionIdMap[threadId] = sessionIdSet
            }
            sessionIdSet.add(SqlStore.Metadata(cursor.getString(1), cursor.getString(2)))
        }
        // Results go only into the map, never through the return value.
        return null
    }
}
