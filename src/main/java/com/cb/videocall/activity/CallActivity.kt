/*
 * Runs the video call screen, both while a call is ringing or being placed and after it connects.
 * initView starts SuspendCallService if it is not running and registers this page as
 * CommonCallManager's callView. It then inflates one of two layouts: the connected layout
 * (CallingHolder) when callState is 2, otherwise the ringing layout (MakeCallHolder). The manager
 * and CallPresenter then drive the page through the CallView methods, most of which move to the UI
 * thread with runOnUiThread. startCall replaces the ringing layout with a new connected layout,
 * after which RTC video views, chat, gifts and likes all go through CallingHolder. Minimizing
 * checks overlay permission for the running Android version; when it is missing, a dialog sends
 * the user to Settings, and the activity result runs the check again.
 */
package com.cb.videocall.activity

import actions.ActionClickListener
import actions.DialogClickListener
import analytics2.AnalyticsTracker
import android.Manifest
import android.animation.ObjectAnimator
import android.app.AppOpsManager
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import app.call.session.CallUiCallback
import app.ui.click.BroadcastClickListener
import app.ui.click.DatePickClickListener
import app.ui.click.FreeCallClickListener
import app.ui.click.HangUpClickListener
import app.ui.click.ItemClickListener
import app.ui.click.MoreClickListener
import com.cb.base.basics.BaseActivity
import com.cb.basics.AppAlertDialog
import com.cb.call.presenter.CallPresenter
import com.cb.router.provider.HomeServiceProvider
import com.cb.router.provider.ProgramProvider
import com.cb.router.provider.StoreServiceProvider
import com.cb.rtc.RtcManager
import com.cb.rtm.im.entity.custom.GiftMessage
import com.cb.rtm.im.entity.custom.LikeMessage
import com.cb.rtm.im.entity.custom.ProgramMessage
import com.cb.rtm.im.entity.custom.TextMessage
import com.cb.rtm.im.entity.custom.ToastMessage
import com.cb.videocall.CallMiniHelper
import com.cb.videocall.CommonCallManager
import com.cb.videocall.R
import com.cb.videocall.adapter.VideoChatAdapter
import com.cb.videocall.databinding.ActivityCallBinding
import com.cb.videocall.databinding.LayoutCallingBinding
import com.cb.videocall.databinding.LayoutMakeCallBinding
import com.cb.videocall.service.SuspendCallService
import com.facebook.appevents.k_2
import com.gyf.immersionbar.ImmersionBar
import com.library.common.ext.visible
import com.net.httpworker.entity.BroadcastInfo
import com.net.httpworker.entity.GiftsBean
import com.net.httpworker.entity.ProgramList
import com.net.httpworker.entity.anchor.AnchorData
import com.net.httpworker.entity.payEventValue
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.trello.rxlifecycle3.android.ActivityEvent
import activity.ActivityStack
import activity.ToastUtil
import contract.CallView
import effect.BlurEffect
import app.event.MatchEvent
import util.TimeFormatUtils
import app.ui.gift.GiftItemCallback
import giftmodel.GiftItem
import chat.ChatMessage
import imageloader.GlideOptionsHolder as ImageLoader
import com.vanniktech.emoji.EmojiPopup
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import com.google.gson.Gson
import videocall.listeners.ActivityClickListener
import videocall.listeners.CallControlClickListener
import videocall.listeners.CountDownConsumer
import videocall.listeners.MicMuteClickListener
import org.greenrobot.eventbus.ThreadMode
import videomanager.VideoPlayerManager
import app.click.listener.CloseClickListener
import app.click.listener.DialogCloseClickListener
import app.click.PrivateVideoClickListener
import pub.devrel.easypermissions.EasyPermissions
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import runnables.SignOutRunnable
import session.UserSession
import app.base.task.CallNotificationRunnable
import jp.wasabeef.glide.transformations.BlurTransformation
import util.LocaleUtils as AppUtils
import videooption.VideoOptionBuilder
import java.util.concurrent.TimeUnit

/**
 * Implements CallView so that CommonCallManager, which receives this instance in initView, and
 * CallPresenter can update the UI; all CallView overrides below work through the two holder
 * fields.
 */
class CallActivity : BaseActivity<CallPresenter, CallView>(), CallUiCallback, CallView {

    /**
     * Request code for the camera/microphone prompts in askForCameraPermission and startCall;
     * onPermissionsGranted and onPermissionsDenied react only to this code. It differs from
     * REQUEST_SUSPEND_CODE (6181), so an overlay-settings result can never be mistaken for a
     * permission result.
     */
    private var permissionsCode: Int = 4356

    /** Decline of the ringing page (HangUpClickListener op 4): the page it confirms on. */
    class HangUpHandler(val activity: CallActivity)

    /**
     * Static entry points callable from listener and runnable classes. The three message helpers
     * all go through callingHolder?.showMessage, so any message that arrives while only the
     * ringing layout exists (callingHolder is null) is dropped silently.
     */
    companion object {
        /** Confirm of the mini-call dialog (HangUpConfirmListener type 0). */
        @JvmStatic
        fun runShowSuspendPermissionDialog(activity: CallActivity) {
            // The companion can reach this private member of the outer class, which lets outside
            // listeners open the dialog without it being public.
            activity.showSuspendPermissionDialog()
        }

        /** Shows a scripted message of the anchor (drm.UiTaskRunnable kind 7). */
        @JvmStatic
        fun runReceiveFakeMessage(message: ChatMessage, activity: CallActivity) {
            activity.callingHolder?.showMessage(message)
        }

        /** Shows a message this side sent on the call's channel (drm.TaskRunnable's last kind). */
        @JvmStatic
        fun runSendMsgSuccess(message: ChatMessage, activity: CallActivity) {
            activity.callingHolder?.showMessage(message)
        }

        /** Shows a message received on the call's channel (ProgramBannerHideTask kind 2). */
        @JvmStatic
        fun runReceiveChannelMsg(message: ChatMessage, activity: CallActivity) {
            activity.callingHolder?.showMessage(message)
        }
    }

    /**
     * Starts as an empty list; onProgramList replaces it only when the server returns a non-null
     * list.
     */
    var programList: List<ProgramList> = ArrayList()
    /**
     * Stays 0 unless set from outside; callFinish forwards it to VideoFinishActivity.
     */
    var deductionType: Int = 0
    /**
     * Written by aboutCallBtn whenever the manager reports whether the call button should be
     * usable.
     */
    var isEnable = true

    /**
     * Request code for the overlay-permission Settings screen; onActivityResult maps it back to
     * miniCall(true).
     */
    private val REQUEST_SUSPEND_CODE = 6181

    /**
     * hasRequestPermission is true only when coming back from Settings. In that case a
     * still-missing permission leaves the page open without showing the dialog again, which keeps
     * the dialog and Settings from looping.
     */
    fun miniCall(hasRequestPermission: Boolean) {
        var hasPermission = false
        // Before Android M the check goes through reflection. It reads Context.APP_OPS_SERVICE,
        // fetches that service, calls AppOpsManager.checkOp with the op code passed here, the
        // calling uid and the package name, and compares the result with MODE_ALLOWED. Any
        // exception is swallowed, which leaves hasPermission false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                val context = Class.forName("android.content.Context")
                val field = context.getDeclaredField("APP_OPS_SERVICE")
                field.isAccessible = true
                val value = field[context]
                // A field value that is not a String skips the whole check, so the permission
                // counts as missing.
                if (value is String) {
                    val service = value as String?
                    val method = context.getMethod("getSystemService", String::class.java)
                    val iBinder = method.invoke(this, service)
                    val appOpsManagerClass: Class<*> =
                        Class.forName("android.app.AppOpsManager")
                    val modeField = appOpsManagerClass.getDeclaredField("MODE_ALLOWED")
                    modeField.isAccessible = true
                    val checkOp = appOpsManagerClass.getMethod(
                        "checkOp", *arrayOf(
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            String::class.java
                        )
                    )
                    val result = checkOp.invoke(
                        iBinder,
                        24,
                        Binder.getCallingUid(),
                        packageName
                    ) as Int
                    hasPermission = result == modeField.getInt(appOpsManagerClass)
                }
            } catch (e: java.lang.Exception) {
                // ignore
            }
        } else {
            // Android M through N_MR1 read the overlay permission directly from
            // Settings.canDrawOverlays.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                Log.i("DangerPermission", "else :" + Settings.canDrawOverlays(this).toString())
                hasPermission = android.provider.Settings.canDrawOverlays(this)
            } else {
                // From Android O the app-op OPSTR_SYSTEM_ALERT_WINDOW is checked instead. A null
                // manager leaves hasPermission false.
                val appOpsManager = getSystemService(APP_OPS_SERVICE) as AppOpsManager?
                if (appOpsManager != null) {
                    val mode = appOpsManager.checkOpNoThrow(
                        AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                        Binder.getCallingUid(), packageName
                    )
                    Log.i("DangerPermission", "mode:$mode")
                    hasPermission = mode == AppOpsManager.MODE_ALLOWED
                }
            }
        }
        // With permission granted, miniCallActive is set first. The floating view and the
        // manager's onMiniCall run only while the app is in the foreground, but the page finishes
        // in either case.
        if (hasPermission) {
            CallMiniHelper.miniCallActive = true
            //不是后台
            if (!ActivityStack.instance.isBackground) {
                CallMiniHelper.showSuspendView.setValue(true)
                CommonCallManager.instance.onMiniCall()
            }


            finish()
        } else if (!hasRequestPermission) {
            showSuspendPermissionDialog()
        }
    }

    /**
     * Builds an AppAlertDialog from a Bundle whose keys are "message", "cancelText" and
     * "confirmText", filled from string resources.
     */
    private fun showSuspendPermissionDialog() {
        val message = getString(R.string.str_float_permission_tip)
        val cancel = getString(R.string.cancel)
        val ok = getString(R.string.go_to)
        val dialog = AppAlertDialog()
        // opens the overlay permission settings page
        dialog.setOnButtonClickListener {
            val requestCode = REQUEST_SUSPEND_CODE
            // On O and later the Settings intent carries no package URI. On M to N_MR1 a
            // "package:" URI is attached. Below M the confirm button starts nothing, so
            // onActivityResult never fires for this code.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startActivityForResult(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION), requestCode)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                intent.data = Uri.parse("package:$packageName")
                startActivityForResult(intent, requestCode)
            }
        }
        val bundle = Bundle()
        bundle.putString("message", message)
        bundle.putString("cancelText", cancel)
        bundle.putString("confirmText", ok)
        dialog.showDialog(this, bundle)
    }

    /**
     * Stores the flag only; nothing else happens here.
     */
    override fun aboutCallBtn(enable: Boolean) {
        isEnable = enable
    }

    /**
     * Returns the permission state at the moment of the call. When camera or audio is missing it
     * starts the request and returns false, and the outcome arrives later through
     * onRequestPermissionsResult, then EasyPermissions, then onPermissionsGranted or
     * onPermissionsDenied.
     */
    override fun askForCameraPermission(): Boolean {
        val hasPermission = EasyPermissions.hasPermissions(this,Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        if (!hasPermission) {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.str_permission_tips),
                permissionsCode,
                Manifest.permission.CAMERA, //权限列表
                Manifest.permission.RECORD_AUDIO
            )
        }
        return hasPermission
    }

    /**
     * Acts only when the connected layout exists. It hides the keyboard, mutes VideoPlayerManager,
     * puts a BlurEffect filter on the player and opens the VIP charge dialog with code 12 and a
     * StoreCallback bound to this page.
     */
    override fun blurredFakeVideo() {
        runOnUiThread {
            val anchorId = CommonCallManager.instance.oppositeId
            val data = CommonCallManager.instance.getAnchorData(anchorId)
            data?.anchor
            val holder = callingHolder
            if (holder != null) {
                holder.hideKeyboard()
                VideoPlayerManager.instance().setNeedMute(true)
                holder.binding?.videoPlayer?.setEffectFilter(BlurEffect())
                StoreServiceProvider.showVipChargeDialog(this, 12, StoreCallback(this))
            }
        }
    }

    /**
     * When processCall is true, it opens VideoFinishActivity with the channel, the peer id,
     * deductionType, the call duration (0 when callInfo is null) and whether this side placed the
     * call. The page finishes afterwards whatever processCall is.
     */
    override fun callFinish(processCall: Boolean, isRealCall: Boolean) {
        runOnUiThread {
            if (processCall) {
                val call_id = CommonCallManager.instance.channel
                val anchor_id = CommonCallManager.instance.oppositeId
                val call_duration = CommonCallManager.instance.callInfo?.duration ?: 0L
                VideoFinishActivity.start(
                    this@CallActivity,
                    call_id,
                    anchor_id,
                    deductionType,
                    call_duration,
                    CommonCallManager.instance.isCaller()
                )
            }
            supportFinishAfterTransition()
        }
    }

    /**
     * Acts only while makeCallHolder exists. It shows the wait as seconds (waitTime 30 shows
     * "30s"). Both branches end with the pick-up button gone, decline disabled at 0.3 alpha and
     * the waiting label shown; the first branch also hides pick-up.
     */
    override fun connecWait(waitTime: Long) {
        runOnUiThread {
            if (makeCallHolder != null) {
                if (makeCallHolder!!.binding?.tvCountDown != null) {
                    makeCallHolder!!.binding?.tvCountDown?.text = "${waitTime}s"
                }
                val visible = makeCallHolder!!.binding?.llPickUp?.visibility == View.GONE
                if (!visible) {
                    makeCallHolder!!.binding?.llPickUp?.visibility = View.GONE
                    makeCallHolder!!.binding?.llDecline?.isEnabled = false
                    makeCallHolder!!.binding?.llDecline?.alpha = 0.3f
                    makeCallHolder!!.binding?.tvWating?.visible()
                } else {
                    makeCallHolder!!.binding?.llDecline?.isEnabled = false
                    makeCallHolder!!.binding?.llDecline?.alpha = 0.3f
                    makeCallHolder!!.binding?.tvWating?.visible()
                }
                // Ticks every second after a one-second delay and stops on the DESTROY lifecycle
                // event. The disposable is stored in the holder so reset() can dispose it.
                // CountDownConsumer receives the holder, the starting waitTime and this page.
                var mDisposable = Observable.interval(1, 1, TimeUnit.SECONDS)
                    .compose<Long>(bindUntilEvent<Long>(ActivityEvent.DESTROY))
                makeCallHolder!!.disposable =
                    android.support.v4.media.b_2.d(mDisposable)
                        .subscribe(CountDownConsumer(makeCallHolder!!, waitTime, this@CallActivity))
            }
        }
    }

    /**
     * On ACTION_DOWN, a touch above the top edge of a visible message box hides the keyboard. For
     * example, with the box top at 1500 and a tap at y 800, the keyboard closes. The event is
     * always passed on to super, so the tapped view still gets it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {

        if (ev?.action == MotionEvent.ACTION_DOWN) {

            if (callingHolder?.binding?.llMessageBox != null) {
                val top = callingHolder?.binding?.llMessageBox?.top
                if(top != null) {
                    if (ev.y < top && callingHolder?.binding?.llMessageBox?.visibility == View.VISIBLE) {
                        callingHolder?.hideKeyboard()
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_call;
    }

    /**
     * Makes the status bar transparent with dark icons and uses the root's first child as the
     * title bar for ImmersionBar. The presenter then joins the chat room for the current channel
     * and peer.
     */
    override fun initData() {
        val statusBarView: View? = viewBinding?.root?.getChildAt(0)
        ImmersionBar.with(this).statusBarDarkFont(true)
            .fitsSystemWindows(false)
            .titleBar(statusBarView).keyboardEnable(true)
            .transparentStatusBar()
            .init()
        /*加入房间*/
        val call_id = CommonCallManager.instance.channel
        val anchor_id = CommonCallManager.instance.oppositeId
        presenter?.joinChatRoom(call_id, anchor_id)
    }

    /**
     * Enables the base class's EventBus flag; onReceiveEvent below is an EventBus subscriber.
     */
    override fun initView(savedInstanceState: Bundle?) {
        isNeedEventBus = true
        // The service is started only when not already running. From Android O a
        // background-started service must use startForegroundService.
        if (!AppUtils.isServiceRunning(this, SuspendCallService::class.java.name)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Log.i("[ CallManager ] ", "initView: startForegroundService")
                startForegroundService(Intent(this, SuspendCallService::class.java))
            } else {
                Log.i("[ CallManager ] ", "initView: startService")
                startService(Intent(this, SuspendCallService::class.java))
            }
        }
        val peerId: String? = CommonCallManager.instance.oppositeId //主动呼叫方的 id
        val channel: String? = CommonCallManager.instance.channel
        val current_call_state: Int = CommonCallManager.instance.callState
        // The page closes only when peer id and channel are both null or empty and callState is 0
        // or less. For example, null, null and 0 finishes, while null, null and 1 goes on.
        if (peerId.isNullOrEmpty() && channel.isNullOrEmpty() && current_call_state <= 0) {
            finish()
            return
        }
        // Registers this page before building layouts so that manager callbacks from here on reach
        // it.
        CommonCallManager.instance.callView = this
        var isFreeCall =CommonCallManager.instance.isFreeCall()
        val callRecord = CommonCallManager.instance.callInfo
        // A call counts as a strategy call only when callInfo exists and its tokenValue equals
        // "strategy_call".
        val isStrategyCall = callRecord?.tokenValue == "strategy_call"
        // Call state 2 goes straight to the connected layout; every other state shows the ringing
        // layout.
        if (current_call_state == 2) {
            val callingLayout = layoutInflater.inflate(R.layout.layout_calling, null);
            callingHolder = CallingHolder(callingLayout);
            viewBinding?.root?.addView(
                callingLayout,
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )
            )
        } else {
            val makeCallLayout = layoutInflater.inflate(R.layout.layout_make_call, null);
            makeCallHolder = MakeCallHolder(makeCallLayout);
            viewBinding?.root?.addView(
                makeCallLayout,
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )
            )
            // The pick-up button shows for strategy calls; otherwise it is hidden for free calls
            // and shown for paid ones.
            if (isStrategyCall) {
                makeCallHolder!!.binding?.llPickUp?.visibility = View.VISIBLE
            } else makeCallHolder!!.binding?.llPickUp?.visibility =
                if (isFreeCall) View.GONE else View.VISIBLE
            // The peer's profile the manager loaded before this page was up.
            if (!isLoadUserInfo) updateUserInfo(CommonCallManager.instance.getAnchorData(peerId))
        }
    }

    /**
     * A null view leaves viewBinding null, which turns every viewBinding?. call on this page into
     * a no-op.
     */
    override fun initViewBinding(view: View?) {
        viewBinding = view?.let { ActivityCallBinding.bind(it) }
    }

    /**
     * Reports whether updateUserInfo has already filled the ringing layout with the peer's
     * profile.
     */
    override fun isLoadUserInfo(): Boolean = isLoadUserInfo

    /**
     * Showing the keyboard posts a CallNotificationRunnable (kind 5) with the holder; hiding it
     * calls hideKeyboard directly. Without a connected layout, neither does anything.
     */
    override fun keyboardHideAndShow(show: Boolean) {
        if (show) {
            if (callingHolder != null) {
                runOnUiThread(CallNotificationRunnable(5, callingHolder, this))
            }
        } else {
            if (callingHolder != null) {
                callingHolder!!.hideKeyboard()
            }
        }
    }

    /**
     * Compares the reported uid with this user's session uid. A match shows network_lagging; any
     * other uid shows anchor_network_lagging.
     */
    override fun networkBad(uid: Int) {
        runOnUiThread {
            val selfUid = UserSession.getInstance().uid.toInt()
            val resId =
                if (uid == selfUid) R.string.network_lagging else R.string.anchor_network_lagging
            ToastUtil.getInstance().show(resId)
        }
    }

    /**
     * Only the overlay request is handled. The permission is re-read through miniCall(true)
     * instead of relying on resultCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_SUSPEND_CODE -> miniCall(true)
        }
    }

    /**
     * The player listener is cleared before release so that no playback callback reaches the
     * destroyed page. Next the RTC texture views are removed, the gift layout destroyed and the
     * chat dismiss task stopped. reset() then disposes the ringing countdown, and super runs last.
     */
    override fun onDestroy() {
        if (callingHolder != null) {
            callingHolder?.binding?.videoPlayer?.setPlayerListener(null)
            callingHolder?.binding?.videoPlayer?.release()
            callingHolder?.binding?.flRemoteView?.removeAllViews()
            callingHolder?.binding?.localViewLayout?.removeAllViews()
            callingHolder?.binding?.giftLayout?.destroy()
            callingHolder?.chatAdapter?.stopDismissMessageTask()
        }
        if (makeCallHolder != null) makeCallHolder!!.reset()
        cancelTimer()
        super.onDestroy()
    }

    /**
     * Only a successful result changes anything. It flips isLike_state on the cached AnchorData,
     * sends a like message only when the new state is liked, and hides the like button either way.
     */
    override fun onLikeAnchor(result: Boolean) {
        if (result) {
            val channel_name = CommonCallManager.instance.oppositeId
            val HostInfo = CommonCallManager.instance.getAnchorData(channel_name)
            if (HostInfo != null) {
                val anchor = HostInfo.anchor
                if (anchor != null) {
                    anchor.isLike_state = !anchor.isLike_state
                    /*发送喜欢消息*/
                    if (anchor.isLike_state) {
                        presenter?.sendLikeMessage(anchor.id.toString())
                    }
                }
            }
            if (callingHolder != null)
                callingHolder?.binding?.likeImg?.visibility = View.INVISIBLE
        }
    }

    /**
     * 请求权限失败
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Both this method and onPermissionsGranted call onCameraPermissionResult with no
        // argument, so the manager is not told the outcome. Other request codes, or denials
        // without CAMERA, are ignored.
        super.onPermissionsDenied(requestCode, perms)
        if (requestCode == permissionsCode && perms.contains(Manifest.permission.CAMERA)) {
            CommonCallManager.instance.onCameraPermissionResult();
        }
    }

    /**
     * 请求权限成功
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        super.onPermissionsGranted(requestCode, perms)
        if (requestCode == permissionsCode && perms.contains(Manifest.permission.CAMERA)) {
            CommonCallManager.instance.onCameraPermissionResult();
        }
    }

    /**
     * Shows the server's error text in a toast; a null error is passed as it is.
     */
    override fun onPlaceOrderFailure(error: String?) {
        ToastUtil.getInstance().show(0, error);
    }

    /**
     * Sends the program message first, then a text confirmation to the anchor, in that order.
     */
    override fun onPlaceOrderSuccess(anchorId: String, program: ProgramList) {
        presenter?.sendProgramMessage(program)
        val content = getString(R.string.program_place_order_success)
        presenter?.sendTextMessage(content, anchorId)
    }

    /**
     * Replaces countDownMap with a new empty SparseArray on every call. A null list keeps the
     * previous programList.
     */
    override fun onProgramList(list: List<ProgramList>?) {
        countDownMap = SparseArray<Disposable>()
        if (list != null) programList = list
    }

    /**
     * Each call shows the broadcast strip and replaces its click listener. A click logs
     * click_running_light with source_page video_call_page, then opens the super-like dialog. The
     * last argument to showBroadcast is an empty callback.
     */
    override fun onReceiveBroadInfo(info: List<BroadcastInfo>) {
        callingHolder?.binding?.broadcastView?.visible()
        callingHolder?.binding?.broadcastView?.setOnClickListener {
            val map = LinkedHashMap<String, String?>()
            map.put("source_page", "video_call_page")
            AnalyticsTracker.trackEvent("click_running_light", map)
            HomeServiceProvider.showSuperLikeDialog(this)
        }
        callingHolder?.binding?.broadcastView?.showBroadcast(
            true,
            R.color.white,
            info
        ) { }
    }

    /**
     * Manager callbacks may come off the UI thread, so the message is moved there before the
     * companion helper draws it.
     */
    override fun onReceiveChannelMsg(message: ChatMessage) {
        runOnUiThread {
            runReceiveChannelMsg(message, this)
        }
    }

    //接收匹配事件
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: MatchEvent) {
        Log.d("TAG", "onReceiveEvent: ${event.type}")
        if (event.type == "accept_call_failed"){
            CommonCallManager.instance.finishCall("同意接口失败",false)
        }
    }

    /**
     * Passing this activity as receiver makes EasyPermissions call onPermissionsGranted or
     * onPermissionsDenied above.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将结果转发给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * balance and toId are not used; only the count and the gift reach the connected layout.
     */
    override fun onSendGiftSuccess(balance: Int, toId: String?, gitCount: Int, giftBean: GiftsBean?) {
        runOnUiThread {
            if (callingHolder != null) {
                callingHolder?.showGift(gitCount, giftBean);
            }
        }
    }

    override fun onSendMsgSuccess(message: ChatMessage) {
        runOnUiThread {
            runSendMsgSuccess(message, this)
        }
    }

    /**
     * Mutes playback when voice is false. It tags the player 0, sets up the url with caching on
     * and an empty title, and starts it. The render type 2 and show type 4 are then set through
     * GSYVideoType's static setters.
     */
    override fun playFakeVideo(url: String?, voice: Boolean) {
        runOnUiThread {
            if (callingHolder != null) {
                Log.i("CallManager", "playVideo url:$url")
                Log.i("CallManager", "playVideo voice:$voice")
                VideoPlayerManager.instance().setNeedMute(!voice)
                callingHolder?.binding?.videoPlayer?.tag = 0
                callingHolder?.binding?.videoPlayer?.setUp(url, true, "");
                callingHolder?.binding?.videoPlayer?.startPlayLogic();
                GSYVideoType.setRenderType(2);
                GSYVideoType.setShowType(4)
            }
        }
    }

    /**
     * A null message is ignored; others go to the connected layout on the UI thread.
     */
    override fun receiveFakeMessage(message: ChatMessage?) {
        runOnUiThread {
            if (message != null) {
                runReceiveFakeMessage(message, this)
            }
        }
    }

    /**
     * Writes order_source and anchor_id into the shared payEventValue, then assigns it back. If
     * oppositeId is null, Kotlin's toString on a nullable stores the text "null".
     */
    fun setPaySource(source: String?) {
        var obj = payEventValue
        obj.order_source = source
        obj.anchor_id = CommonCallManager.instance.oppositeId.toString()
        payEventValue = obj
    }

    /**
     * Runs only with camera permission. It clears the local container and adds a full-size RTC
     * texture view at elevation 10. The call-time label is raised to 11 and added to the same
     * container so that it draws above the preview. The view is then bound to uid through
     * RtcManager.
     */
    override fun setupLocalView(uid: Int) {
        runOnUiThread {
            if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
                Log.i("onPermissionsGranted", "setupLocalView loadLocalView")
                callingHolder?.binding?.localViewLayout?.removeAllViews()
                val mLocalView =
                    RtcManager.getInstance().createTextureView(this@CallActivity)
                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                mLocalView?.elevation = 10f
                mLocalView?.layoutParams = params
                callingHolder?.binding?.localViewLayout?.addView(mLocalView)
                /*保证时间一直显示*/
                callingHolder?.binding?.callTimeTv?.elevation = 11f
                callingHolder?.binding?.localViewLayout?.addView(callingHolder?.binding?.callTimeTv)
                RtcManager.getInstance().setupLocalVideo(mLocalView, uid)
            }
        }
    }

    /**
     * Adds a new texture view to flRemoteView and binds it to uid through VideoCanvas with render
     * mode 1. When RtcManager is not initialized, only an error is logged, but the view has
     * already been added.
     */
    override fun setupRemoteView(uid: Int) {
        runOnUiThread {
            val mRemoteView = RtcManager.getInstance().createTextureView(this@CallActivity)
            callingHolder?.binding?.flRemoteView?.addView(mRemoteView)
            val rtcManager = RtcManager.getInstance()
            if (rtcManager.initialized) {
                Log.e("[ RtcManager ]", "setupRemoteVideo " + rtcManager.engine)
                val rtcEngine: RtcEngine? = rtcManager.engine
                rtcEngine?.setupRemoteVideo(
                    VideoCanvas(
                        mRemoteView, 1,
                        uid
                    )
                )
            } else Log.e("[ RtcManager ]", "RtcManager not init")
        }
    }

    /**
     * Resets the ringing layout and removes it. Any existing connected layout is released, because
     * a new CallingHolder is inflated each time. The like row shows only for an anchor version
     * above "1.1.0": "1.2.0" shows it, while "1.1.0" hides it. The like icon is hidden once the
     * anchor is already liked. presenter.startCall runs before the permission check.
     */
    override fun startCall() {
        runOnUiThread {
            if (makeCallHolder != null) {
                makeCallHolder?.reset();
            }
            viewBinding?.root?.removeView(makeCallHolder?.binding?.root)
            // A call page opened on a connected call (back from the mini window) already shows one.
            callingHolder?.binding?.videoPlayer?.setPlayerListener(null)
            callingHolder?.binding?.videoPlayer?.release()
            callingHolder?.binding?.giftLayout?.destroy()
            callingHolder?.chatAdapter?.stopDismissMessageTask()
            viewBinding?.root?.removeView(callingHolder?.binding?.root)
            val callingLayout =
                layoutInflater.inflate(R.layout.layout_calling, null);
            callingHolder = CallingHolder(callingLayout);
            viewBinding?.root?.addView(
                callingLayout,
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )
            )
            val channel_name = CommonCallManager.instance.oppositeId
            val HostInfo = CommonCallManager.instance.getAnchorData(channel_name)
            val userInfo = HostInfo?.anchor
            if (userInfo != null) {
                val comParison = AppUtils.compareVersion(userInfo.version, "1.1.0")
                val visisableLike = if (comParison > 0) View.VISIBLE else View.GONE
                callingHolder?.binding?.llBtnBottom?.visibility = visisableLike;
                Log.i("[ CallActivity ]", "isLike_state:${userInfo.isLike_state}")
                if (callingHolder != null) {
                    callingHolder?.binding?.likeImg?.visibility =
                        if (userInfo.isLike_state) View.INVISIBLE else View.VISIBLE
                }
            }
            /*开启通话*/
            presenter?.startCall();
            // If camera, microphone or Bluetooth connect is missing, all three are requested under
            // permissionsCode. The grant and deny callbacks still react only when CAMERA is in the
            // list.
            if (!EasyPermissions.hasPermissions(
                    this,
                    Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.BLUETOOTH_CONNECT
                )
            ) {
                EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.str_permission_tips),
                    permissionsCode,
                    Manifest.permission.CAMERA, //权限列表
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.BLUETOOTH_CONNECT
                )
            }
        }
    }

    /**
     * isEks is true for a paid call or once duration passes freeLeftSecond. With a free call of 60
     * s at duration 45, the panel is shown with 15 s left, formatted from 15000 ms. At 61 it
     * animates out once, since it is only hidden while visible. At exactly 60 it still shows 0 s.
     * The call-time label is always formatted from duration*1000.
     */
    override fun updateCallDuration(duration: Long, freeCall: Boolean, freeLeftSecond: Int) {
        runOnUiThread {
            if (callingHolder != null) {
                /*显示倒计时*/
                val visible = callingHolder?.binding?.freeTimeLayout?.visibility
                val isEks = !freeCall || duration > freeLeftSecond
                /*倒计时动画*/
                if (isEks && visible != null && visible == View.VISIBLE) {
                    val anim = AnimationUtils.loadAnimation(this, R.anim.anim_out)
                    callingHolder?.binding?.freeTimeLayout?.startAnimation(anim)
                    callingHolder?.binding?.freeTimeLayout?.visibility = View.INVISIBLE
                }
                if (!isEks && (visible == null || visible != View.VISIBLE)) {
                    callingHolder?.binding?.freeTimeLayout?.visibility = View.VISIBLE
                }

                if (!isEks) {
                    /*剩余时间 需要秒差值  要秒表*/
                    val leftTime = freeLeftSecond - duration
                    val content = TimeFormatUtils.formatDuration(leftTime * 1000)
                    callingHolder?.binding?.tvLeftTime?.text =
                        getString(R.string.video_time_remaining, content)
                }

                val content = TimeFormatUtils.formatDuration(duration * 1000)
                callingHolder?.binding?.callTimeTv?.text = content
            }
            // The check runs at the one-second tick, outside the holder check. It sends the anchor
            // a toast message when the camera permission is missing.
            if (duration == 1L) {
                val hasCar = EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA);
                if (!hasCar) {
                    val anchorId = CommonCallManager.instance.oppositeId
                    presenter?.sendToastMessageText(
                        getString(R.string.send_no_camera_permission),
                        anchorId
                    )
                }
            }

        }
    }

    /**
     * Acts only while the ringing layout exists and data is non-null, and marks the profile as
     * loaded. The avatar is loaded twice: plain into ivRemoteAvatar, and with a blur of radius 50
     * and sampling 3 into remoteImg. That blur option stays set on ImageLoader.options after this
     * call. The country icon and country name fill the last two views.
     */
    override fun updateUserInfo(data: AnchorData?) {
        runOnUiThread {
            if (makeCallHolder != null && data != null) {
                isLoadUserInfo = true
                makeCallHolder?.binding?.tvRemoteName?.text = data.anchor?.nickname
                makeCallHolder?.binding?.tvRemoteAge?.text = k_2.f(data.anchor?.birthday)
                ImageLoader.loadImage(
                    viewBinding?.root?.context,
                    data.anchor?.avatar,
                    makeCallHolder?.binding?.ivRemoteAvatar
                )
                val options = ImageRequestOptions.bitmapTransform(BlurTransformation(50, 3))
                ImageLoader.options = options
                ImageLoader.loadWithOptions(
                    viewBinding?.root?.context,
                    data.anchor?.avatar,
                    makeCallHolder?.binding?.remoteImg
                )
                makeCallHolder?.binding?.ivCountry?.let {
                    ImageLoader.loadImage(it.context, data.anchor?.country_icon, it)
                }
                makeCallHolder?.binding?.tvCountryName?.text = data.anchor?.location?.country_name
            }
        }
    }

    /**
     * Hands creation to the base class's initPresenter with the presenter class.
     */
    override fun createPresenter(): CallPresenter? {
        return super.initPresenter(CallPresenter::class.java)
    }

    /**
     * Set by updateUserInfo, read through isLoadUserInfo().
     */
    private var isLoadUserInfo: Boolean = false
    /**
     * startCall detaches this holder's root and resets it, but keeps the reference.
     */
    private var makeCallHolder: MakeCallHolder? = null;
    /**
     * Replaced by a new instance on every startCall and whenever initView sees call state 2.
     */
    private var callingHolder: CallingHolder? = null;

    /**
     * The body is empty and super is not called, so the back key does not close the call page.
     */
    override fun onBackPressed() {
    }

    /**
     * Recreated as an empty SparseArray by onProgramList.
     */
    private var countDownMap: SparseArray<Disposable>? = null;

    fun cancelTimer() {

    }

    /**
     * Set in initViewBinding; holder layouts are added to its root as full-size children.
     */
    private var viewBinding: ActivityCallBinding? = null;

    override fun anchorBusy() {


    }

    /**
     * Wraps layout_make_call. Its init wires the decline button to HangUpClickListener op 4 with a
     * HangUpHandler, wires the mini button and the pick-up button (DialogClickListener 15), and
     * starts the ringing Lottie animation from the app's assets. disposable holds the countdown
     * started by connecWait.
     */
    inner class MakeCallHolder(view: View?) {

        var binding: LayoutMakeCallBinding? = null
        var disposable: Disposable? = null

        init {
            binding = if (view != null) LayoutMakeCallBinding.bind(view) else null
            binding?.llDecline?.setOnClickListener(
                HangUpClickListener(
                    4,
                    this@CallActivity,
                    HangUpHandler(this@CallActivity)
                )
            )
            binding?.ivMini?.setOnClickListener(androidx.navigation.b_2(this@CallActivity, 23))
            binding?.llPickUp?.setOnClickListener(
                DialogClickListener(
                    this@CallActivity,
                    15
                )
            )
            binding?.lottieView?.setAnimation("lottie/lottie_receive_call.json");
            binding?.lottieView?.playAnimation();
            CommonCallManager.instance.isFreeCall()

        }

        /**
         * Called from startCall and onDestroy. It disposes the countdown, stops the animation,
         * clears the countdown text and restores the pick-up and decline buttons, even for free
         * calls where pick-up started hidden.
         */
        fun reset() {
            disposable?.dispose()
            /*停止动画*/
            binding?.lottieView?.clearAnimation()
            binding?.tvCountDown?.text = "";
            binding?.llPickUp?.visibility = View.VISIBLE
            binding?.llDecline?.isEnabled = true
            binding?.llDecline?.alpha = 1f
        }
    }

    /**
     * Wraps layout_calling. binding is assigned first in init, because every lazy below
     * dereferences it with !! and would throw on a null view. chatAdapter is forced during init,
     * while the popup and animators are created on first use.
     */
    inner class CallingHolder(view: View?) {

        val gson by lazy { Gson() }

        /**
         * Requires a non-null binding; it is first touched in init when attached to the chat
         * RecyclerView.
         */
        val chatAdapter: VideoChatAdapter by lazy {
            VideoChatAdapter(binding!!.root.context)
        };
        /**
         * Anchored to the layout root and tied to etMessageInput; built on first access, and
         * throws if the input view is missing.
         */
        val emojiPopup: EmojiPopup by lazy {
            EmojiPopup.Builder.fromRootView(
                binding?.root
            ).build(binding?.etMessageInput!!)
        };

        /**
         * Player options with looping, caching while playing, auto-rotate, locked landscape and
         * play tag "CallActivity"; playback starts only when started explicitly.
         */
        val gsyVideoOptionBuilder by lazy {
            VideoOptionBuilder().setIsTouchWiget(false)
                .setLooping(true)
                .setVideoTitle("title")
                .setCacheWithPlay(true)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag("CallActivity")
                .setShowFullAnimation(true)
                .setNeedLockFull(false)
                .setPlayPosition(0).setStartAfterPrepared(false)

        };
        //发送喜欢
        val sendLikeAnim: ObjectAnimator by lazy {
            ObjectAnimator.ofFloat(
                binding?.sendLikeLayout!!, "translationX", -200f, 1f
            );
        };
        //收到喜欢
        val receiveLikeAnim: ObjectAnimator by lazy {
            ObjectAnimator.ofFloat(
                binding?.receiveLikeLayout!!, "translationX", -200f, 1f
            );
        };
        val sendProgramAnim: ObjectAnimator by lazy {
            ObjectAnimator.ofFloat(
                binding?.cslProgramLayout!!, "translationX", -200f, 1f
            ); }

        var binding: LayoutCallingBinding? = null;

        /**
         * Lets listeners that receive the holder reach the outer activity.
         */
        val activity: CallActivity
            get() = this@CallActivity

        /**
         * Order matters here: binding first, then the gift adapter, the chat list and its dismiss
         * timer, which onDestroy and startCall stop. The microphone starts activated and the
         * camera button unselected. The program button is hidden for userType 4. The program guide
         * dialog is requested with false each time a connected layout is built.
         */
        init {
            binding = if (view != null) LayoutCallingBinding.bind(view) else null;
            binding?.giftLayout?.setGiftAdapter(GiftItemCallback());
            val linearLayoutManager = LinearLayoutManager(binding?.root?.context)
            binding?.chatRecyclerView?.layoutManager = linearLayoutManager;
            binding?.chatRecyclerView?.adapter = chatAdapter;
            chatAdapter.startDismissMessageTask();
            binding?.flMike?.isActivated = true
            binding?.flCloseCarmer?.isSelected = false
            binding?.ivVideoProgram?.visibility = if (UserSession.getInstance().userType == 4) View.GONE else View.VISIBLE

            ProgramProvider.showProgramGuideDialog(this@CallActivity,false)
            binding?.videoPlayer?.setPlayerListener(
                VideoPlayCallback(
                    this,
                    this@CallActivity
                )
            )
            binding?.ivCallClose?.setOnClickListener(CallControlClickListener(this@CallActivity, this))
            binding?.ivCallReport?.setOnClickListener(ActivityClickListener(this,0))
            binding?.tvLeftTimePay?.setOnClickListener(ActionClickListener(3))
            binding?.llMessageBox?.setOnClickListener(com.anythink.basead.ui.d(this, 25))
            binding?.ivVideoGift?.setOnClickListener(
                MoreClickListener(
                    5,
                    this,
                    this@CallActivity
                )
            )
            binding?.flSwitchCamera?.setOnClickListener(BroadcastClickListener(6))
            binding?.flCloseCarmer?.setOnClickListener(CallControlClickListener(this, this@CallActivity))
            binding?.flMike?.setOnClickListener(MicMuteClickListener(this,1))
            binding?.ivMessageEmoji?.setOnClickListener(CloseClickListener(this, 25))
            binding?.ivMessageEmojiOuter?.setOnClickListener(DialogCloseClickListener(this,26))
            binding?.etMessageInputOuter?.setOnClickListener(MicMuteClickListener(this,0))
            binding?.etMessageInput?.setOnClickListener(DatePickClickListener(3,this, this@CallActivity))
            binding?.etMessageInput?.addTextChangedListener(MessageInputWatcher(this))
            binding?.ivMessageSend?.setOnClickListener(ItemClickListener(5,this, this@CallActivity))
            binding?.likeImg?.setOnClickListener(FreeCallClickListener(7,this, this@CallActivity))
            binding?.ivVideoProgram?.setOnClickListener(PrivateVideoClickListener(7,this@CallActivity,this))

            /*脚本统计*/
            var map = LinkedHashMap<String,String?>()
            map.put("anchor_id", CommonCallManager.instance.oppositeId.toString())
            AnalyticsTracker.trackEvent("click_program_list_video", map)
        }

        /**
         * Gifts stay 3000 ms by default. A dynamic stay_time above 3 seconds replaces that, so 5
         * gives 5000 ms, while 3 or less keeps 3000. The item carries this user's id, the gift id
         * and its mid picture. A null gift shows nothing.
         */
        fun showGift(count: Int, gift: GiftsBean?) {
            var gift_time = 3000L;
            val dynamic = gift?.dynamic
            if (dynamic != null) {
                if (dynamic.stay_time > 3) {
                    gift_time = (dynamic.stay_time * 1000).toLong()
                }
            }
            if (gift != null) {
                val current_user_id = UserSession.getInstance().uid.toInt()
                val gift_id = gift.id
                gift.name
                val head_pic = gift.mid_pic
                val item = GiftItem(
                    gift_time,
                    current_user_id,
                    gift_id,
                    head_pic
                )
                item.count = count
                binding?.giftLayout?.addGift(item);
            }
        }

        /**
         * Dispatches on the content type. Gifts convert to GiftsBean and go to showGift with their
         * count. Toasts show their text. Likes from the peer slide in over 300 ms, linear, with a
         * delayed runnable after 3500 ms; this user's own likes are ignored. Text and program
         * messages are appended and scrolled to. Any other type is dropped.
         */
        fun showMessage(message: ChatMessage) {
			when (message.content) {
				is GiftMessage -> {
					val gift: GiftsBean? = (message.content as GiftMessage).toGiftBean()
					if (gift != null) {
						gift.let {
							val count = (message.content as GiftMessage).count
							showGift(count, it);
						};
					}
				}
				is ToastMessage -> {
					ToastUtil.getInstance().show(
						0, (message.content as ToastMessage).message_content
					)
				}
                is LikeMessage -> {
                    if (message.sender_id != UserSession.getInstance().uid) {
                        binding?.receiveLikeLayout?.visibility = View.VISIBLE

                        receiveLikeAnim.duration = 300
                        receiveLikeAnim.repeatCount = 0
                        receiveLikeAnim.interpolator = LinearInterpolator()
                        receiveLikeAnim.start()
                        binding?.receiveLikeLayout?.postDelayed(androidx.core.widget.a_2(this, 5), 3500)
                    }
                }
                //接收文本
                is TextMessage -> {
                    chatAdapter.add(message)
                    val itemCount = chatAdapter.getItemCount()
                    // The add just before guarantees at least one item, so the target position is
                    // 0 or more.
                    binding?.chatRecyclerView?.smoothScrollToPosition(itemCount - 1)
                }
				is ProgramMessage -> {
                    chatAdapter.add(message)
                    val itemCount = chatAdapter.getItemCount()
                    binding?.chatRecyclerView?.smoothScrollToPosition(itemCount - 1)
				}
			}
		}

        /**
         * Passes etMessageInput to a helper, then posts SignOutRunnable with this holder and 4 on
         * the UI thread.
         */
        fun hideKeyboard() {

            com.facebook.appevents.l_2.q(this@CallActivity, binding?.etMessageInput)
            runOnUiThread(SignOutRunnable(this, 4))


        }
    }

}
