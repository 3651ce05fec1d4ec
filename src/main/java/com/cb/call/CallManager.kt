package com.cb.call

import android.content.Context
import android.util.Log
import activity.AppContextHolder
import activity.ToastUtil
import ad.callbacks.CountDownConsumer
import analytics2.AnalyticsTracker
import app.call.CallHandler
import app.call.NotAnswerHandler
import app.call.NotCallHandler
import app.call.callback.CallConnectConsumer
import app.call.callback.HeartbeatConsumer
import app.call.callback.NoCallReceivedConsumer
import app.call.callback.RefuseCallCallback
import app.call.session.CallStateHandler
import app.call.session.CallUiCallback
import app.call.session.SignalRelay
import app.call2.CallRecord
import com.cb.http.BaseResponse
import com.cb.http.model.CallModel
import com.cb.http.model.UserModel
import com.cb.router.provider.SocketServiceProivderService
import com.cb.router.service.socket.CallRelatedCallback
import com.cb.rtc.RtcManager
import com.cb.rtm.im.call.SyvoNorSignalManager
import com.library.common.handler.ThreadPool
import com.net.httpworker.entity.CallBaseInfo
import com.net.httpworker.entity.anchor.AnchorData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import net.ResponseObserver
import request.RequestParams
import rtcevent.RtcEventListener
import session.CallStateListener
import syvonor.SendInvitationCallback
import session.UserSession
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import org.json.JSONObject

/**
 * The call engine: places and answers calls over the RTM signalling (SignalRelay), tells the
 * server through CallModel, runs the Agora media through RtcManager, and drives the call page
 * through callView. The app-side hooks (records, pages, ringing) are left to CommonCallManager.
 *
 * callState: 0 idle, 1 ringing, 2 connected.
 */
abstract class CallManager : CallStateHandler(), SignalRelay.LocalInvitationListener,
    SignalRelay.RemoteInvitationListener, RtcEventListener, CallRelatedCallback {

    var callState: Int = 0
        set(value) {
            field = value
            callStateListeners.forEach { it.onCallStateChanged(value) }
        }
    val callStateListeners: MutableList<CallStateListener> = CopyOnWriteArrayList()

    var callView: CallUiCallback? = null
    var callInfo: CallRecord? = null
    var caller: String? = null
    var callee: String? = null
    var firstInvitee: String? = null

    val disposables: MutableMap<String, Disposable> = ConcurrentHashMap()
    val heartCheckErrorMap: Lazy<MutableMap<String?, Int>> = lazy { HashMap<String?, Int>() }
    // Checked when the user picks up: the ringing call must still be this one.
    val calleeInterceptors: Lazy<List<CallHandler>> = lazy { listOf(NotAnswerHandler()) }

    val stringProvider: Context
        get() = AppContextHolder.context

    val callModel: CallModel by lazy { CallModel(null) }
    val rtmSignalManager: SignalRelay = SignalRelay()
    private val anchorModel by lazy { UserModel(null) }
    private val anchorDataMap = ConcurrentHashMap<String, AnchorData>()

    // Peer of the current call: the callee when this side called, the caller otherwise.
    val oppositeId: String?
        get() = if (isCaller()) callee else caller

    // RTC/RTM channel of the current call.
    val channel: String?
        get() = callInfo?.channel

    private val myUid: String?
        get() = UserSession.getInstance().uid

    abstract fun resetAsCaller()
    abstract fun resetAsCallee()
    abstract fun resetCallState()
    abstract fun clearUserState(userId: String?)
    abstract fun dismissLoading()
    abstract fun isCallPageShown(): Boolean
    abstract fun showCallPage()
    abstract fun resumeCallPage()
    abstract fun resumeCall(userId: String?)
    abstract fun showDeductionWarning()
    abstract fun prepareCall()
    abstract fun releaseRtc()
    abstract fun releaseCallInfo(record: CallRecord?)

    fun init(args: Array<Any?>) {
        logD("init ${args.size}")
        rtmSignalManager.localListener = this
        rtmSignalManager.remoteListener = this
        rtmSignalManager.prepare()
        RtcManager.getInstance().addListener(this)
        SocketServiceProivderService()().registerCallRelatedCallback(this)
    }

    fun isCaller(): Boolean = !caller.isNullOrEmpty() && caller == myUid

    fun isCallInProgress(): Boolean = callState != 0

    fun isFreeCall(): Boolean = callInfo?.freeCall == true

    fun getAnchorData(id: String?): AnchorData? = id?.let { anchorDataMap[it] }

    private fun loadAnchorData(id: String?) {
        val anchorId = id?.toIntOrNull() ?: return
        anchorModel.getAnchorData(anchorId, object : UserModel.Callback<AnchorData> {
            override fun onResult(result: AnchorData?) {
                if (result == null) return
                anchorDataMap[id] = result
                callView?.updateUserInfo(result)
            }
        })
    }

    fun logD(msg: String) {
        Log.d(TAG, msg)
    }

    fun trackCallEvent(event: String) {
        AnalyticsTracker.trackEvent(event, mapOf(
            "anchor_id" to oppositeId,
            "channel" to channel,
            "source" to callInfo?.tokenValue))
    }

    /**
     * True when one of the handlers claims the call (it then shows its notice).
     */
    fun runInterceptors(handlers: List<CallHandler>?): Boolean {
        val record = calldata.CallRecord(caller, callee, callInfo?.tokenValue)
        handlers?.forEach {
            if (it.shouldHandle(record, this)) {
                it.showNotice()
                return true
            }
        }
        return false
    }

    /**
     * Invites userId: asks the server for a channel, then sends the RTM invitation (state 5137).
     * A strategy call replaces the fake incoming call it came from.
     */
    fun startCallInvitation(userId: String?, source: String?) {
        if (userId.isNullOrEmpty()) return
        if (isCallInProgress() && source != "strategy_call") {
            showToast(stringProvider.getString(R.string.not_call))
            return
        }
        disposeAll()
        caller = myUid
        callee = userId
        firstInvitee = userId
        callInfo = CallRecord().also {
            it.tokenValue = source
            it.signalingId = myUid
            it.callee = userId
        }
        callState = 1
        prepareCall()
        if (getAnchorData(userId) == null) loadAnchorData(userId)
        val params = RequestParams().put(userId, "anchor_id").put(source, "source")
        callModel.subscribeWithCallback(callModel.callService.inviteCall(params.build()), null,
            object : ResponseObserver<CallBaseInfo>(null) {
                override fun handleResponse(response: BaseResponse<CallBaseInfo>?) {
                    val data = response?.data
                    if (response?.isSuccess != true || data == null) {
                        showToast(stringProvider.getString(R.string.call_failure_reason, response?.errorMsg))
                        finishCall("邀请接口失败:${response?.errorCode}", false)
                        return
                    }
                    callInfo?.copy(data)
                    callInfo?.callee = userId
                    state = 5137
                    rtmSignalManager.prepare()
                    SyvoNorSignalManager.getSyvoNorManager()
                        ?.sendLocalInvitation(userId, channel, SendInvitationCallback(this@CallManager))
                }

                override fun handleError(e: Throwable?) {
                    showToast(stringProvider.getString(R.string.call_failure_reason, e?.message))
                    finishCall("邀请接口失败:${e?.message}", false)
                }
            })
        trackCallEvent("start_call")
    }

    /**
     * A push said remoteId is calling: shows the page and waits for the RTM invitation.
     */
    fun startFcmCall(remoteId: String?) {
        if (remoteId.isNullOrEmpty() || isCallInProgress()) return
        caller = remoteId
        callee = myUid
        firstInvitee = remoteId
        callInfo = CallRecord().also { it.signalingId = remoteId; it.callee = myUid }
        callState = 1
        loadAnchorData(remoteId)
        showCallPage()
        disposables["fcm_wait"] = Observable.timer(FCM_WAIT_SECONDS, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NoCallReceivedConsumer(this))
    }

    fun openCallPage() {
        showCallPage()
    }

    /**
     * The invitation is out: an anchor whose calls play a recorded video picks up by itself.
     */
    fun onLocalInvitationSent() {
        // The anchor's profile loads while the call rings, so it is read when the timer fires.
        disposables["call_connect"] = Observable.timer(AUTO_CONNECT_SECONDS, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { CallConnectConsumer(this, getAnchorData(oppositeId)).accept(it) }
    }

    /**
     * Declines a ringing incoming call (server, then RTM refuse); any other call ends.
     */
    fun refuseCall() {
        if (callState == 1 && !isCaller() && !channel.isNullOrEmpty()) {
            val params = RequestParams().put(channel, "channel_name")
            callModel.subscribeWithCallback(callModel.callService.refuseCall(params.build()), null,
                RefuseCallCallback(this))
        } else {
            finishCall("refuseCall", true)
        }
    }

    fun onAcceptedByPeer(info: CallRecord?) {
        info?.isWaiting = false
        disposables.remove("call_connect")?.dispose()
        callState = 2
        clearUserState(oppositeId)
    }

    /**
     * Connects a call whose peer is a recorded video: no remote RTC user, the page plays it.
     */
    fun startConnectedCall(anchorId: Int, channel: String?) {
        logD("startConnectedCall $anchorId $channel")
        callInfo?.enabled = false
        callInfo?.startTime = System.currentTimeMillis()
        callView?.startCall()
        startHeartbeat(false)
    }

    /**
     * Starts the media of a real call: engine for the call's Agora id, local view, join.
     * Nobody joining within 60 s ends the call.
     */
    fun setupRtcEngine(uid: Int) {
        val info = callInfo ?: return
        val rtc = RtcManager.getInstance()
        rtc.init(stringProvider, info.agoraId)
        callView?.setupLocalView(uid)
        rtc.joinChannel(info.token, info.channel, uid)
        if (info.startTime == 0L) info.startTime = System.currentTimeMillis()
        disposables["join_timeout"] = Observable.timer(JOIN_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CountDownConsumer(this, 1))
    }

    private fun startRealCall() {
        callState = 2
        callView?.startCall()
        myUid?.toIntOrNull()?.let { setupRtcEngine(it) }
        trackCallEvent("call_connect")
    }

    private fun startHeartbeat(checkHeartbeat: Boolean) {
        disposables.remove("heartbeat")?.dispose()
        disposables["heartbeat"] = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(HeartbeatConsumer(this, checkHeartbeat))
    }

    fun onCameraPermissionResult() {
        if (callState == 2) {
            myUid?.toIntOrNull()?.let { callView?.setupLocalView(it) }
        }
    }

    fun onMiniCall() {
        logD("onMiniCall")
        callView = null
    }

    /**
     * Ends the call: tells the peer or the server when asked, stops media, timers and ringing,
     * writes the record and closes the page.
     */
    fun finishCall(reason: String, notifyPeer: Boolean) {
        if (callState == 0 && callInfo == null) return
        logD("finishCall: $reason")
        val wasConnected = callState == 2
        val currentChannel = channel
        if (notifyPeer && callState == 1 && isCaller() && !currentChannel.isNullOrEmpty()) {
            state = 5154
            callModel.subscribeWithCallback<Any>(callModel.callService.cancelCall(
                RequestParams().put(currentChannel, "channel_name").build()), null, null)
            SyvoNorSignalManager.getSyvoNorManager()?.cancelLocalInvitation(SendInvitationCallback(this))
        } else if (wasConnected && !currentChannel.isNullOrEmpty()) {
            callModel.endCall(currentChannel, reason, true)
        }
        disposeAll()
        stopRing()
        clearUserState(oppositeId)
        releaseRtc()
        if (wasConnected) releaseCallInfo(callInfo)
        dismissLoading()
        val view = callView
        callView = null
        view?.callFinish(wasConnected, callInfo?.enabled != false)
        trackCallEvent("call_finish")
        callState = 0
        callInfo = null
        caller = null
        callee = null
        firstInvitee = null
        state = 5120
    }

    private fun stopRing() {
        try {
            config.AppConfig.stopRing()
        } catch (e: Exception) {
            logD("stopRing ${e.message}")
        }
    }

    private fun disposeAll() {
        disposables.values.forEach { it.dispose() }
        disposables.clear()
    }

    // ---- RTM: invitations this side sent (named by SignalRelay, see its source events) ----

    // The peer accepted.
    override fun onInvitationSent(rec: CallRecord?) {
        logD("local invitation accepted")
        onAcceptedByPeer(callInfo)
        startRealCall()
    }

    // The peer's client received the invitation.
    override fun onInvitationAccepted(rec: CallRecord?) {
        logD("local invitation received by peer")
    }

    // The peer refused.
    override fun onInvitationTimeout(rec: CallRecord?) {
        resetAsCallee()
        finishCall("对方拒绝", false)
    }

    // This side cancelled.
    override fun onInvitationRejected(rec: CallRecord?) {
        finishCall("取消呼叫", false)
    }

    // The invitation failed (peer offline, no answer).
    override fun onInvitationCancelled(rec: CallRecord?) {
        resetAsCaller()
        finishCall("呼叫失败", false)
    }

    // ---- RTM: invitations received ----

    // An invitation arrived.
    override fun onPeerHangUp(rec: CallRecord?) {
        val from = rec?.signalingId ?: return
        val incoming = calldata.CallRecord(from, myUid, rec.tokenValue)
        if (isCallInProgress() && caller != from) {
            NotCallHandler().takeIf { it.shouldHandle(incoming, this) }?.showNotice()
            return
        }
        disposables.remove("fcm_wait")?.dispose()
        caller = from
        callee = myUid
        firstInvitee = from
        callInfo = rec
        callState = 1
        if (getAnchorData(from) == null) loadAnchorData(from)
        showCallPage()
        resumeCallPage()
        resumeCall(from)
    }

    // This side's accept went through.
    override fun onPeerCancelled(rec: CallRecord?) {
        stopRing()
        clearUserState(caller)
        startRealCall()
    }

    // This side's refusal went through.
    override fun onPeerAccepted(rec: CallRecord?) {
        resetAsCallee()
        finishCall("拒绝来电", false)
    }

    // The caller cancelled.
    override fun onPeerBusy(rec: CallRecord?) {
        resetCallState()
        finishCall("对方取消", false)
    }

    // The invitation failed (expired unanswered).
    override fun onPeerRejected(rec: CallRecord?) {
        resetAsCaller()
        finishCall("来电失效", false)
    }

    // ---- RTC ----

    override fun onJoinChannelSuccess(channel: String?, uid: Int) {
        logD("onJoinChannelSuccess $channel $uid")
    }

    override fun onUserJoined(uid: Int, elapsed: Int, channel: String?) {
        ThreadPool.runOnMainThread(Runnable {
            disposables.remove("join_timeout")?.dispose()
            callInfo?.enabled = true
            callView?.setupRemoteView(uid)
            startHeartbeat(true)
        })
    }

    override fun onUserMuteAudio() {}

    override fun onUserMuteVideo() {}

    override fun onUserOffline(uid: Int, reason: Int, channel: String?) {
        ThreadPool.runOnMainThread(Runnable { finishCall("对方离开频道:$reason", false) })
    }

    override fun onConnectionBanned(channel: String?) {
        ThreadPool.runOnMainThread(Runnable { finishCall("服务器禁止用户", true) })
    }

    override fun onJoinChannelFailed(channel: String?) {
        ThreadPool.runOnMainThread(Runnable { finishCall("加入频道失败", true) })
    }

    override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
        // Agora quality 4 and above is poor to down.
        if (callState == 2 && (txQuality >= 4 || rxQuality >= 4)) {
            ThreadPool.runOnMainThread(Runnable { callView?.networkBad(uid) })
        }
    }

    // ---- Server call events over the real-time link (net.SocketEventListener) ----

    // 1001: a minute was charged; the balance warning opens while the call runs.
    override fun onCallDeduction(json: String?) {
        ThreadPool.runOnMainThread(Runnable { if (callState == 2) showDeductionWarning() })
    }

    override fun onFinishDeduction(json: String?) {}

    override fun onTransferCall(json: String?) {}

    // 2003: the server ended the call on channel data.project.
    override fun onHandupCallByServer(json: String?) {
        val ended = json?.let { JSONObject(it).optString("project") }
        ThreadPool.runOnMainThread(Runnable { if (ended == channel) finishCall("服务器挂断", true) })
    }

    companion object {
        private const val TAG = "[ CallManager ]"
        private const val JOIN_TIMEOUT_SECONDS = 60L
        private const val AUTO_CONNECT_SECONDS = 5L
        private const val FCM_WAIT_SECONDS = 30L
        private const val MAX_HEARTBEAT_ERRORS = 3

        @JvmStatic
        fun showToast(msg: String?) {
            ThreadPool.runOnMainThread(Runnable { ToastUtil.getInstance().show(msg = msg) })
        }

        /**
         * Counts failed heartbeats per channel; the third in a row ends the call.
         */
        @JvmStatic
        fun checkHeartbeatError(manager: CallManager, channel: String?) {
            val map = manager.heartCheckErrorMap.value
            val count = (map[channel] ?: 0) + 1
            map[channel] = count
            if (count >= MAX_HEARTBEAT_ERRORS && channel == manager.channel) {
                manager.finishCall("心跳检查失败", true)
            }
        }
    }
}
