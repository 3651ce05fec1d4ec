/*
 * Implements ICallingService as a pass-through to the service routed at "/call/service". That
 * service is resolved lazily on the first delegated call and cached afterwards.
 */
package com.cb.router.provider

import android.content.Context
import com.cb.router.service.ICallingService
import app.route.RouterHelper

object CallingServiceProvider : ICallingService {
    private val service: ICallingService by lazy {
        RouterHelper.getInstance().build("/call/service").navigation() as ICallingService
    }

    /**
     * Empty, so init neither resolves nor reaches the routed service.
     */
    override fun init(context: Context?) {

    }

    override fun call(source: String, peerId: String?) {
        service.call(source, peerId)
    }

    override fun stopCallService(context: Context?) {
        service.stopCallService(context)
    }

    override fun isCalling(): Boolean {
        return service.isCalling()
    }

    override fun finishCallWithReason(reason: String, processCall: Boolean) {
        service.finishCallWithReason(reason, processCall)
    }

    override fun finishMiniCall() {
        service.finishMiniCall()
    }

    override fun fromFcmPush(remoteId: String) {
        service.fromFcmPush(remoteId)
    }
}
