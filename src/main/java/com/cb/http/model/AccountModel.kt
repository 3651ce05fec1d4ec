/*
 * Wraps the phone-binding endpoints of BindPhoneApi. Each method fills a RequestParams set and
 * calls one service method. It then hands that request, the current lifecycle and the caller's
 * observer to subscribeWithCallback. The methods share only the service and the lifecycle, and
 * none depends on another having run first.
 */
package com.cb.http.model

import androidx.lifecycle.Lifecycle
import api.BindPhoneApi
import com.net.httpworker.entity.account.BindPhoneStatus
import com.net.httpworker.entity.account.PhoneAreaCodeResponse
import net.ApiClient
import net.RequestExecutor
import net.ResponseObserver
import request.RequestParams

/**
 * lifecycle is a var read at each call, so reassigning it only affects requests started
 * afterwards.
 */
class AccountModel(var lifecycle: Lifecycle? = null) : RequestExecutor() {

    /**
     * Created on first request by lazy, which is synchronized by default, and then reused by every
     * method here.
     */
    private val service by lazy {
        ApiClient.getInstance().createService(
            BindPhoneApi::class.java
        )
    }

    /**
     * Adds no fields of its own; the body comes from an empty RequestParams.
     */
    fun getBindPhoneStatus(listener: ResponseObserver<BindPhoneStatus>) {
        subscribeWithCallback(
            service.getBindStatus(RequestParams().build()),
            lifecycle,
            listener
        )
    }

    /** Sends a verification code to phone (area code and number). */
    fun sendBindCode(phone: String?, listener: ResponseObserver<Any>?) {
        val params = RequestParams().put(phone, "phone")
        subscribeWithCallback(service.sendBindCode(params.build()), lifecycle, listener)
    }

    fun bindPhone(phone: String?, code: String?, listener: ResponseObserver<Any>?) {
        // put returns the RequestParams, so phone and code go into the same set before build().
        val params = RequestParams().put(phone, "phone").put(code, "code")
        subscribeWithCallback(service.bindPhone(params.build()), lifecycle, listener)
    }

    fun getPhoneAreaCode(listener: ResponseObserver<PhoneAreaCodeResponse>?) {
        subscribeWithCallback(service.getAreaCodes(RequestParams().build()), lifecycle, listener)
    }

    /**
     * Takes no argument; the request carries no fields of its own.
     */
    fun unBindPhone(listener: ResponseObserver<Any>?) {
        subscribeWithCallback(service.unbindPhone(RequestParams().build()), lifecycle, listener)
    }
}
