/*
 * Tracks whether a call is shown as a minimized floating window and publishes that through
 * LiveData for views to observe. On first access the object registers two listeners: an app
 * foreground/background listener that toggles showSuspendView while a minimized call is in
 * progress, and a call-state listener on CommonCallManager that hands each state change to the
 * main thread. exitMiniCall leaves minimized mode, hides the floating view and reopens the call
 * page.
 */
package com.cb.videocall

import android.util.Log
import androidx.lifecycle.MutableLiveData
import activity.ActivityStack
import app.call.ring.CallResumeTask
import ring.CallStateTask
import session.CallStateListener
import com.library.common.handler.ThreadPool

object CallMiniHelper {

    var miniCallActive = false
    var miniCallState = 0
    var miniCallCount = 0
    // Last dragged position of the floating window, 0/0 when never moved.
    var lastX = 0
    var lastY = 0
    /**
     * exitMiniCall uses postValue, so it can run off the main thread. The app-state listeners use
     * setValue, which must run on the main thread.
     */
    val showSuspendView by lazy { MutableLiveData<Boolean>() }
    val callStatusData by lazy { MutableLiveData<Any>() }

    fun exitMiniCall() {
        miniCallActive = false
        showSuspendView.postValue(false)
        CommonCallManager.instance.showCallPage()
        // The resume task is posted 1500 ms later and only for this one callState value.
        if (CommonCallManager.instance.callState == 2) {
            ThreadPool.runDelayed(1500L, CallResumeTask(0))
        }
    }

    init {
        ActivityStack.instance.addListener(object : ActivityStack.AppStateListener {
            override fun onBecameForeground() {
                if (miniCallActive && CommonCallManager.instance.isCallInProgress()) {
                    showSuspendView.value = true
                }
                if (!miniCallActive && CommonCallManager.instance.callState == 2) {
                    exitMiniCall()
                }
            }

            override fun onBecameBackground() {
                if (CommonCallManager.instance
                        .isCallInProgress() && miniCallActive
                ) {
                    showSuspendView.value = false
                }
            }
        })

        with(CommonCallManager.instance) {
            val callStateListener = object : CallStateListener {
                override fun onCallStateChanged(state: Int) {
                    Log.i(
                        "[ CallManager ] ",
                        "onCallStateChange: $state -- $miniCallActive"
                    )
                    ThreadPool.runOnMainThread(CallStateTask(state))
                }
            }
            // The current state is replayed once before the listener is registered, so a call
            // already under way is handled as soon as this object loads.
            callStateListener.onCallStateChanged(callState)
            callStateListeners.add(callStateListener)
        }
    }
}
