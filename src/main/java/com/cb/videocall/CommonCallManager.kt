/*
 * Supplies the app-specific callbacks of the base CallManager: showing or resuming the call page,
 * dismissing loading, releasing RTC, warning about low balance, and writing a call-record message
 * into the IM history when a call ends. UI work is posted to the main thread as ThreadPool tasks.
 * Each reset or release method builds a CallRecordMessage with a text and a duration. It then
 * picks sender and receiver from whether the current user is the caller and passes them to
 * saveCallRecord, which inserts the message and updates a hidden conversation.
 */
package com.cb.videocall

import android.os.Bundle
import android.util.Log
import com.applovin.impl.sdk.a0_2
import com.cb.call.CallManager
import com.cb.http.model.UserModel
import com.cb.router.provider.ConstellationServiceProvider
import com.cb.router.provider.StoreServiceProvider
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.entity.custom.CallRecordMessage
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.MessageService
import com.library.common.handler.ThreadPool
import com.net.httpworker.entity.payEventValue
import activity.AppContextHolder
import advert.PreAutoAdTask
import app.base.task.CallNotificationRunnable
import ring.CallPageTask
import app.call.ring.CallResumeTask
import app.call2.CallRecord
import app.ui.DialogRouter
import session.UserSession
import loading.DismissLoadingTask
import jump.CallJumpTask
import jump.MatchSuccessTask
import rtc.releaseAppRtc

class CommonCallManager : CallManager() {
    val userModel by lazy {
        UserModel(null)
    }

    /**
     * Stores a zero-duration missed-call record between the caller and the first invitee.
     */
    override fun resetAsCaller() {
        val callRecordMessage = CallRecordMessage()
        val content = if (isCaller()) AppContextHolder.context.getString(R.string.str_call_missed)
        else AppContextHolder.context.getString(R.string.str_call_missed)
        callRecordMessage.message_content = content
        callRecordMessage.duration = 0L
        val userId = UserSession.getInstance().uid
        // If the current user is the caller, they are the sender; otherwise the first invitee is.
        // For example, with caller A, first invitee B and current uid B, the sender is B and the
        // receiver is A.
        val sender: String? =
            if (caller == userId) caller else firstInvitee
        val receiver: String? = if (caller == userId) firstInvitee else caller
        saveCallRecord(sender, receiver, callRecordMessage)
    }

    /**
     * Zero-duration record: the opposite-cancel text when this side is the caller, the refuse text
     * otherwise. Sender and receiver are picked as in resetAsCaller.
     */
    override fun resetAsCallee() {
        val callRecordMessage = CallRecordMessage()
        val content = if (isCaller()) AppContextHolder.context.getString(R.string.str_opposite_cancel)
        else AppContextHolder.context.getString(R.string.str_call_refuse)
        callRecordMessage.message_content = content
        callRecordMessage.duration = 0L
        val userId = UserSession.getInstance().uid
        val sender: String? =
            if (caller == userId) caller else firstInvitee
        val receiver: String? = if (caller == userId) firstInvitee else caller
        saveCallRecord(sender, receiver, callRecordMessage)
    }

    override fun clearUserState(userId: String?) {
        ThreadPool.runOnMainThread(PreAutoAdTask(userId, 3))
    }

    override fun dismissLoading() {
        ThreadPool.runOnMainThread(DismissLoadingTask(1))
    }

    override fun isCallPageShown(): Boolean {
        if (ConstellationServiceProvider.currentMatching()) {
            return true
        }else if (StoreServiceProvider.isInPayment()) {
            return true
        }
        return false
    }

    override fun showCallPage() {
        Log.i("[ CallManager ]", "jumpCallActivity")
        // A match_success token gets a match-success task delayed by 500 ms instead of the
        // immediate jump task; CallPageTask is posted in both cases.
        if (callInfo?.tokenValue == "match_success") {
            ThreadPool.runDelayed(500L, MatchSuccessTask(1))
        }else {
            ThreadPool.runOnMainThread(CallJumpTask(1))
        }
        ThreadPool.runOnMainThread(CallPageTask())
    }

    override fun resumeCallPage() {
        ThreadPool.runOnMainThread(CallResumeTask(1))
    }

    override fun resumeCall(userId: String?) {
        ThreadPool.runOnMainThread(CallNotificationRunnable(4, userId, this))
    }

    override fun showDeductionWarning() {
        val source = "video_deduction"
        if (source == "video_deduction") {
            // Tags the shared pay event with the low-balance order source and the opposite user as
            // anchor before the dialog is routed.
            payEventValue = payEventValue.also {
                it.order_source = "video_noenough_balance"
                it.anchor_id = oppositeId
            }
        }

        DialogRouter.route(Bundle().also {
            it.putInt("source", 2)
        }, "8101")
    }

    override fun prepareCall() {
        ThreadPool.runOnMainThread(a0_2(1))
    }

    override fun releaseRtc() {
        ThreadPool.runOnMainThread { releaseAppRtc() }
    }

    /**
     * Sender and receiver normally use callee. If a record exists and is disabled, they use
     * firstInvitee instead. For example, with caller A, callee C, first invitee B and uid A, the
     * receiver is B for a disabled record and C otherwise.
     */
    override fun releaseCallInfo(record: CallRecord?) {
        val callRecordMessage = CallRecordMessage()
        callRecordMessage.message_content = AppContextHolder.context.getString(R.string.str_video_call)
        // Duration is the connected seconds of the record, or 0 when there is no record.
        callRecordMessage.duration = record?.duration ?: 0L
        val userId = UserSession.getInstance().uid
        var sender: String? = if (caller == userId) caller else callee
        if (record != null && !record.enabled) {
            sender = if (caller == userId) caller else firstInvitee
        }
        var receiver: String? = if (caller == userId) callee else caller
        if (record != null && !record.enabled) {
            receiver = if (caller == userId) firstInvitee else caller
        }
        saveCallRecord(sender, receiver, callRecordMessage)
    }

    override fun resetCallState() {
        val callRecordMessage = CallRecordMessage()
        // On the caller side, a strategy_call token records the refuse text and any other token
        // records cancel. The callee side always records opposite-cancel.
        val content = if (isCaller())
            if (callInfo?.tokenValue == "strategy_call") {
                AppContextHolder.context.getString(R.string.str_call_refuse)
            } else {
                AppContextHolder.context.getString(R.string.cancel)
            }
        else AppContextHolder.context.getString(R.string.str_opposite_cancel)
        callRecordMessage.message_content = content
        callRecordMessage.duration = 0L
        val userId = UserSession.getInstance().uid
        val sender: String? = if (caller == userId) caller else firstInvitee
        val receiver: String? = if (caller == userId) firstInvitee else caller
        saveCallRecord(sender, receiver, callRecordMessage)
    }

    companion object {
        @JvmStatic
        fun saveCallRecord(sender: String?, receiver: String?, Payload: CallRecordMessage) {
            // Nothing is stored when either id is null or empty.
            if (sender.isNullOrEmpty() || receiver.isNullOrEmpty()) return
            val imMessage =
                IMCore.getService(
                    MessageService::class.java
                ).generateIMMessage(sender, receiver, Payload)
            IMCore.getService(
                MessageService::class.java
            ).insertMessage(imMessage)
            val imUserService =
                IMCore.getService(
                    ConversationService::class.java
                )
            // Reuses the existing conversation or generates a new one. It is marked hidden before
            // being added, then updated with the new message.
            var imConversation = imUserService.getConversation(sender, receiver)
            if (imConversation == null) {
                imConversation = imUserService.generateConversation(sender, receiver)
            }
            if (imConversation != null) {
                imConversation.hidden = true
            }
            imUserService.addConversation(imConversation)
            imUserService.addOrUpdateConversation(imMessage)
        }

        /**
         * Shared lazily created instance used by the other call classes in this module.
         */
        val instance by lazy {
            CommonCallManager()
        }
    }
}
