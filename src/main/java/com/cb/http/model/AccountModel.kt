package com.cb.http.model

import androidx.lifecycle.Lifecycle
import api.BindPhoneApi
import com.net.httpworker.entity.account.BindPhoneStatus
import net.ApiClient
import net.RequestExecutor
import net.ResponseObserver
import request.RequestParams

class AccountModel(var lifecycle: Lifecycle? = null) : RequestExecutor() {

    /**
     * Built lazily, on the first request rather than when the model is constructed.
     */
    private val service by lazy {
        ApiClient.getInstance().createService(
            BindPhoneApi::class.java
        )
    }

    /**
     * The request carries no parameters of its own, only an empty body.
     */
    fun getBindPhoneStatus(listener: ResponseObserver<BindPhoneStatus>) {
        subscribeWithCallback(
            service.bindStatus(RequestParams().build()),
            lifecycle,
            listener
        )
    }

}
