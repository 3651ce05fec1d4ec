/*
 * Call control contract fetched through ARouter: starting a call, ending one with a reason, ending
 * the mini call, and asking whether a call is running.
 */
package com.cb.router.service

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface ICallingService : IProvider {
    /**
     * speedData is nullable, so a call may start without it.
     */
    fun call(callFrom: String, speedData: String?)
    fun stopCallService(context: Context?)
    fun finishCallWithReason(reason: String, isPreMatch: Boolean)
    fun finishMiniCall()
    fun fromFcmPush(peerId: String)
    fun isCalling(): Boolean
}
