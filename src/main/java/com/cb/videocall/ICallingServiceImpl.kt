/*
 * Implements the cross-module calling service routed at /call/service by delegating to
 * CommonCallManager and CallMiniHelper. A new call starts only when no minimized call is active.
 * Finishing the mini call clears the floating-window state and refuses any call still in progress.
 * stopCallService stops SuspendCallService only if it is currently running.
 */
package com.cb.videocall

import android.content.Context
import android.content.Intent
import android.util.Log
import activity.ToastUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.router.service.ICallingService
import com.cb.videocall.service.SuspendCallService
import util.LocaleUtils

/**
 * 视频通话
 */
@Route(path = "/call/service")
class ICallingServiceImpl : ICallingService {

    override fun call(source: String, userId: String?) {
        if(!CallMiniHelper.miniCallActive) {
            CommonCallManager.instance.startCallInvitation(userId, source)
        } else ToastUtil.getInstance().show(0, "unable to call")
    }

    override fun finishCallWithReason(
        reason: String,
        notifyPeer: Boolean
    ) {
        CommonCallManager.instance.finishCall(reason, notifyPeer)
    }

    override fun finishMiniCall() {
        CallMiniHelper.miniCallActive = false
        Log.d("[ CallManager ] ", "finishCall: ")
        // setValue must run on the main thread, unlike the postValue used in
        // CallMiniHelper.exitMiniCall.
        CallMiniHelper.showSuspendView.setValue(false)
        if (CommonCallManager.instance.isCallInProgress()) {
            CommonCallManager.instance.refuseCall()
        }
    }

    override fun fromFcmPush(
        remoteId: String
    ) {
        CommonCallManager.instance.startFcmCall(remoteId)
    }

    override fun isCalling(): Boolean {
        return CommonCallManager.instance.isCallInProgress()
    }

    override fun stopCallService(context: Context?) {
        // A null context makes this a no-op.
        context?.let {
            if (LocaleUtils.isServiceRunning(
                    it,
                    SuspendCallService::class.java.name
                )
            ) {
                val suspendIntent = Intent(it, SuspendCallService::class.java)
                it.stopService(suspendIntent)
            }
        }
    }

    /**
     * No setup is done here; the manager is initialized by CallModuleAppInitializer.
     */
    override fun init(context: Context?) {}
}
