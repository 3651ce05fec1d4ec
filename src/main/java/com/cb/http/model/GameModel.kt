/*
 * Sends one url request through a GameApi service held in an explicit Lazy.
 */
package com.cb.http.model

import androidx.lifecycle.Lifecycle
import api.GameApi
import net.ApiClient
import net.RequestExecutor
import net.ResponseObserver
import request.RequestParams

class GameModel(var lifecycle: Lifecycle? = null) : RequestExecutor() {
    /**
     * Declared as a Lazy value rather than with by lazy, so the code reaches the service through
     * api.value, which creates it on first use.
     */
    val api: Lazy<GameApi> = lazy { ApiClient.getInstance().createService(GameApi::class.java) }

    /** Reports a game page address to /v1/user/add_url before the page is loaded. */
    fun addUrl(url: String, observer: ResponseObserver<Any>?) {
        val params = RequestParams()
        params.put(url, "url")
        subscribeWithCallback(api.value.addUrl(params.build()), lifecycle, observer)
    }
}
