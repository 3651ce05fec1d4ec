/*
 * Adapts one target object to four callback interfaces and forwards each callback to a handler
 * that takes the target as its first argument. Each method casts target to the type it needs. An
 * instance therefore works only for the callbacks that match the object it was built with, and
 * calling any other one throws ClassCastException.
 */
package com.applovin.exoplayer2.h

import android.content.Context
import android.net.Uri
import android.view.View

import com.anythink.core.api.DeviceInfoCallback
import com.cb.advert.AdvertInitializer
import com.cb.base.adapter.BaseQuickAdapter
import com.cb.base.adapter.BaseRVAdapter.OnItemClickListener as OnAlbumItemClickListener
import com.cb.discover.dialog.GenderSelectionDialog
import com.cb.homeui.anchor.AnchorProfileActivity
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.net.httpworker.entity.anchor.AnchorProfileAlbum

import listener.OnItemClickListener
import activity.ImageCompressListener
import activity.PictureSelectorHelper
import top.zibin.luban.Luban

import java.util.ArrayList

class m0_2(val target: Any) :
    DeviceInfoCallback,
    OnAlbumItemClickListener,
    OnItemClickListener,
    CompressFileEngine
{
    override fun deviceInfo(deviceInfo: String) {
        // target must be a Context here, and the device info string is passed through unchanged.
        AdvertInitializer.applyTestDeviceInfo(target as Context, deviceInfo)
    }

    override fun onItemClick(pos: Int, albumBean: Any?) {
        AnchorProfileActivity.onAlbumItemClick(target as AnchorProfileActivity, pos, albumBean as AnchorProfileAlbum?)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        GenderSelectionDialog.onItemClick(target as GenderSelectionDialog, adapter, view, position)
    }

    override fun onStartCompress(context: Context?, source: ArrayList<Uri>?, call: OnKeyValueResultCallbackListener?) {
        val mInstance = target as PictureSelectorHelper
        val builder = Luban.with(context)
        // A null source list throws NullPointerException here, before any compression starts.
        builder.load(source!!)
        // Luban copies files at or below this size, in kilobytes, without compressing them; the
        // threshold is read from the helper instance.
        builder.ignoreBy(mInstance.ignoreSize)
        builder.setCompressListener(ImageCompressListener(call))
        // An empty input is reported through the listener as an error, and no task runs; otherwise
        // the images are compressed one at a time, in list order.
        builder.launch()
    }
}
