/*
 * Shows a draggable floating mini-call window over other apps while a call is minimised, running
 * as a foreground service driven by LiveData in CallMiniHelper. onCreate registers two observers.
 * A true showSuspendView adds the window through showWindow, and false removes it through
 * hideFloatView. A true callStatusData swaps the avatar for a closed-call icon and removes the
 * window a second later. The view lives in floatRootView, which both removal paths check and then
 * clear, and drag positions are written back to CallMiniHelper.lastX/lastY and restored on the
 * next showWindow.
 */
package com.cb.videocall.service

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.cb.videocall.CallMiniHelper
import com.cb.videocall.CommonCallManager
import com.cb.videocall.R
import com.facebook.appevents.l_2
import com.library.common.service.LifecycleService
import activity.AppContextHolder
import notification.ForegroundNotification

/**
 * 悬浮窗服务
 */
class SuspendCallService : LifecycleService() {
    /**
     * Notification id passed to startForeground in onCreate.
     */
    private val notificationId: Int = 0x1104
    /**
     * Assigned only in showWindow. hideFloatView and showHungUpView use it only while
     * floatRootView is attached, which can only happen after showWindow has run.
     */
    private lateinit var windowManager: WindowManager
    /**
     * The currently inflated mini-call view, or null when no window is shown; each showWindow
     * replaces it with a fresh inflation.
     */
    private var floatRootView: View? = null

    /* 关闭floatingView */
    private fun hideFloatView() {
        Log.i("[ CallManager ] ", "service hideFloatView:$floatRootView")
        Log.i("[ CallManager ] ", "service hideFloatView:${floatRootView?.windowToken}")
        // A view without a window token is not attached, and WindowManager.removeView throws for
        // such a view, so removal and clearing happen only while the window is actually shown.
        if (floatRootView?.windowToken != null) {
            windowManager.removeView(floatRootView)
            floatRootView = null
        }
    }

    private fun initObserver() {
        Log.i("[ CallManager ] ", "initObserver: 1111" )
        // Both observers are bound to this service's lifecycle, so they deliver values only while
        // the service is alive and stop at destroy.
        CallMiniHelper.showSuspendView.observe(this) {
            onStateChanged(this, it)
        }

        CallMiniHelper.callStatusData.observe(this) {
            Log.d("[ CallManager ] ", "_CallStatusData:===$it ")
            // Only a value equal to true triggers the hang-up view; any other value is just
            // logged.
            if (it == true) {
                showHungUpView()
            }
        }
    }

    private fun showHungUpView() {
        Log.i("[ CallManager ] ", "showHungUpView:$floatRootView")
        Log.i("[ CallManager ] ", "showHungUpView:${floatRootView?.windowToken}")
        // Nothing happens unless the window is attached, so a hang-up arriving after the window
        // was hidden schedules no delayed removal.
        if (floatRootView?.windowToken != null) {
            val avatarImg = floatRootView?.findViewById<ImageView>(R.id.avatar_img)
            avatarImg?.setImageResource(R.drawable.ic_call_closed)
            //延时处理
            val hungUpView = floatRootView
            // The removal runs one second later on the view's handler. If showWindow has put a new
            // view into floatRootView in the meantime, the identity check fails and the newer
            // window is left alone.
            avatarImg?.postDelayed({
                if (floatRootView === hungUpView && hungUpView?.windowToken != null) {
                    windowManager.removeView(hungUpView)
                    floatRootView = null
                }
            }, 1000)
        }
    }

    private fun showWindow() {
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        Log.i("MainPresenter", "service showWindow")

        // 拿到屏幕宽度，用于设置初始x坐标
        val displayMetrics = DisplayMetrics()
        // Only widthPixels is used, to place the window near the right edge when it first appears.
        windowManager.defaultDisplay?.getMetrics(displayMetrics)


        val wl = WindowManager.LayoutParams()
        // Overlay windows need TYPE_APPLICATION_OVERLAY on Android 8.0 and later; earlier versions
        // use TYPE_PHONE.
        wl.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {

            WindowManager.LayoutParams.TYPE_PHONE
        }
        wl.format = 1 // 设置图片格式，效果为背景透明
        wl.flags = 40 // 设置窗口属性：FLAG_NOT_FOCUSABLE（不能获取按键输入焦点）| FLAG_NOT_TOUCH_MODAL（触摸事件可以传递给其他窗口）
        wl.width = WindowManager.LayoutParams.WRAP_CONTENT // 设置窗口的大小
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT
        wl.gravity = Gravity.START or Gravity.TOP // 这是window的坐标，左上角为原点

        // x starts at the screen width minus what l_2.h returns for 40f. For example, on a
        // 1080-pixel-wide screen, if l_2.h returned 120, the window's left edge would sit at x =
        // 960.
        wl.x = displayMetrics.widthPixels - l_2.h(AppContextHolder.context, 40f) // 设置x坐标
        wl.y = l_2.h(AppContextHolder.context, 50f) // 设置y坐标

        // Inflated without a parent because the window manager, not a view group, becomes its
        // container.
        floatRootView =
            LayoutInflater.from(this).inflate(R.layout.layout_mini_video_call, null)
        // A tap leaves mini mode. Posting false to showSuspendView reaches this service's own
        // observer, which calls hideFloatView, and exitMiniCall is invoked directly.
        floatRootView?.setOnClickListener {
            CallMiniHelper.miniCallActive = false
            CallMiniHelper.showSuspendView.postValue(false)
            CallMiniHelper.exitMiniCall()
        }
        // The listener holds the same wl object passed to addView below, so dragging edits the
        // params the window was added with.
        floatRootView?.setOnTouchListener(FloatViewTouchListener(wl, windowManager))
        windowManager.addView(floatRootView, wl)

        // Posted so the saved position is applied after addView has attached the view, since
        // updateViewLayout needs an attached view.
        floatRootView?.post {
            updateInitLocation(wl, windowManager)
        }
    }
    //恢复上次拖动后保存的位置
    private fun updateInitLocation(wl: WindowManager.LayoutParams, windowManager: WindowManager?) {
        // (0, 0) is read as "no saved position", so the default right-edge placement from
        // showWindow stays.
        if (CallMiniHelper.lastX == 0 && CallMiniHelper.lastY == 0) {
            //if location is invalidate, will show at right edge.
        } else {
            //Update position when location is valid.
            if (floatRootView != null) {
                wl.x = CallMiniHelper.lastX
                wl.y = CallMiniHelper.lastY
                windowManager?.updateViewLayout(floatRootView, wl)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        Log.i("[ CallManager ] ", "service onCreate")
        startForeground(notificationId, ForegroundNotification.create())
        // 开启服务监听事件
        initObserver()
    }

    override fun onDestroy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(STOP_FOREGROUND_REMOVE)
        } else {
            stopForeground(true)
        }
        Log.i("[ CallManager ] ", "service onDestroy")
        // Detaching the window here keeps the overlay from staying on screen after the service is
        // gone.
        hideFloatView()
        CallMiniHelper.showSuspendView.removeObservers(this)
        CallMiniHelper.callStatusData.removeObservers(this)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // 服务被系统杀死后不自动重启
        return START_NOT_STICKY
    }


    //添加触摸事件
    class FloatViewTouchListener(
        val layoutParams: WindowManager.LayoutParams,
        val windowManager: WindowManager?
    ) :
        View.OnTouchListener {
        /**
         * Last raw screen coordinates, kept so that each MOVE becomes a delta instead of an
         * absolute position.
         */
        var lastRawX = 0
        var lastRawY = 0
        /**
         * Set once a single MOVE step exceeds 10 pixels. onTouch returns it, so after a drag the
         * UP event is consumed and the click listener does not fire.
         */
        var dragging = false

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                // DOWN returns false, so the view still receives the press and can later fire its
                // click listener on a plain tap.
                MotionEvent.ACTION_DOWN -> {
                    dragging = false
                    lastRawX = event.rawX.toInt()
                    lastRawY = event.rawY.toInt()
                }
                MotionEvent.ACTION_MOVE -> {
                    val x = event.rawX.toInt()
                    val y = event.rawY.toInt()
                    // Raw coordinates are screen-based, so moving the window under the finger does
                    // not skew the delta. For example, a finger moving from (500, 800) to (515,
                    // 803) shifts the window by (15, 3), and since 15 > 10 this counts as a drag.
                    val nowX = x - lastRawX
                    val nowY = y - lastRawY
                    lastRawX = x
                    lastRawY = y
                    layoutParams.x = layoutParams.x + nowX
                    layoutParams.y = layoutParams.y + nowY
                    windowManager?.updateViewLayout(v, layoutParams)
                    // The threshold applies per MOVE step, so slow movement in steps of 10 pixels
                    // or less still repositions the window without marking a drag.
                    if (Math.abs(nowX) > 10 || Math.abs(nowY) > 10) dragging =
                        true
                }
                else -> {
                    // UP, CANCEL and any other action store the dragged position for
                    // updateInitLocation on the next show.
                    if (dragging) {
                        CallMiniHelper.lastX = layoutParams.x
                        CallMiniHelper.lastY = layoutParams.y
                    }
                }
            }
            return dragging
        }
    }

    companion object {
        /** Show or hide the mini-call window (app.ui.callbacks.UiEventObserver default). */
        @JvmStatic
        fun onStateChanged(service: SuspendCallService, show: Boolean) {
            if (show) {
                service.showWindow()
            } else {
                service.hideFloatView()
            }
        }
    }
}
