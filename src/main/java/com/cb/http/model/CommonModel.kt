package com.cb.http.model

import androidx.lifecycle.Lifecycle
import api.IndexApi
import com.net.httpworker.entity.HomeLabelData
import config.AppConfig
import net.ResponseObserver
import com.net.httpworker.entity.DisturbEntity
import com.net.httpworker.entity.common.MainGiftPackage

import net.ApiClient
import net.RequestExecutor
import request.RequestParams

class CommonModel(var lifecycle: Lifecycle? = null): RequestExecutor() {

    /**
     * Public and created lazily, on first access.
     */
    val commonService by lazy { ApiClient.getInstance().createService(IndexApi::class.java) }

    /** The do-not-disturb switch of messages, as the server holds it. */
    fun getDisturbStatus(callback: ResponseObserver<DisturbEntity>?) {
        subscribeWithCallback(commonService.getDisturbSwitchList(RequestParams().build()), lifecycle, callback)
    }

    /** Flips the do-not-disturb switch; the answer holds the new state. */
    fun updateDisturbStatus(callback: ResponseObserver<DisturbEntity>?) {
        subscribeWithCallback(commonService.updateDisturbSwitch(RequestParams().build()), lifecycle, callback)
    }

    /** The new-user offer icon of the main screen (/v1/index/icon). */
    fun getMainGiftPackage(callback: ResponseObserver<MainGiftPackage>?) {
        subscribeWithCallback(commonService.getMainGiftIcon(RequestParams().build()), lifecycle, callback)
    }

    /**
     * The feed's label groups (/v1/index/labels).
     */
    fun getLabelList(listener: ResponseObserver<HomeLabelData>?) {
        subscribeWithCallback(commonService.getHomeLabels(AppConfig.appId), lifecycle, listener)
    }
}
