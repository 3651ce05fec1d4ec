/*
 * A full-screen LinearLayout that adds itself to a parent and shows a daily box in one of several
 * states. show either requests box data at once through DayBoxDataCallback, or inflates a waiting
 * layout and counts leftTime down once per second, requesting the data when it reaches zero.
 * Reward requests go through UserRepo.getDayBoxData with a type number. The companion helpers
 * start an ad, call an anchor or animate a view on the dialog's behalf. Outcomes reach the host
 * through boxListener, and detaching from the window stops the timer and drops the listener.
 */
package com.cb.homeui.dialog

import android.content.Context
import android.support.v4.media.b_2
import android.support.v4.media.f_2
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.text.TextUtilsCompat
import com.cb.advert.AdvertFactory
import com.cb.homeui.R
import com.cb.homeui.databinding.LayoutDayBoxAwaitBinding
import com.cb.homeui.databinding.LayoutDayBoxBinding
import com.cb.homeui.databinding.LayoutDoubleBoxBinding
import com.cb.http.BaseResponse
import com.cb.http.repository.UserRepo
import com.cb.router.provider.CallingServiceProvider
import com.cb.router.provider.SignServiceProvider
import com.facebook.appevents.l_2
import com.net.httpworker.entity.DayBoxData
import com.net.httpworker.entity.payEventValue
import activity.AppContextHolder
import analytics2.AnalyticsTracker
import util.TimeFormatUtils
import daybox.DayBoxAwaitMoveRunnable
import daybox.DayBoxDataCallback
import daybox.DayBoxKeyListener
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import session.UserSession
import net.ResponseObserver

class DayBoxDialog @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // 转盘倍数配置
    var turntableConfig: MutableList<String>? = null
    var rotate: RotateAnimation? = null
    /**
     * Built by getDoubleCoin with an end listener that writes awardDiamonds into the coin text.
     */
    var rotate2: RotateAnimation? = null
    var adFinish = false  //广告播放完成标志位
    /**
     * Replaced only when a type-3 response carries a multiple, so otherwise the previous value
     * stays; it selects the turntable slot.
     */
    var multiple = 1//倍数
    /**
     * Diamonds from the type-3 response, shown by DoubleCoinAnimationListener when the turntable
     * animation ends.
     */
    var awardDiamonds = 0
    var parentView: ViewGroup? = null

    //剩余时间
    var leftTime = 0L

    //间隔时间
    var totalTime = 18 * 60 * 60 * 1000L / 1000

    /**
     * Filled only by show's waiting branch; the countdown keeps writing through it on every tick.
     */
    var awaitBinding: LayoutDayBoxAwaitBinding? = null
    var dayBoxBinding: LayoutDayBoxBinding? = null
    var doubleBoxBinding: LayoutDoubleBoxBinding? = null

    /**
     * Being clickable consumes touches so they do not reach views underneath, and focus in touch
     * mode plus requestFocus lets the key listener receive key events.
     */
    init {
        this.isClickable = true
        this.isFocusableInTouchMode = true
        this.requestFocus()
        this.setOnKeyListener(DayBoxKeyListener(this))
    }

    /**
     * Per-second countdown subscription, disposed when leftTime reaches zero and in
     * onDetachedFromWindow.
     */
    var timerDisposable: Disposable? = null

    fun show(
        parentView: ViewGroup?,
        playVideo: Boolean,
        leftTime: Long?,
        totalTime: Long?,
        rouletteConfig: MutableList<String>?
    ) {
        this.parentView = parentView
        // Null times fall back: leftTime to 0, which skips the countdown, and totalTime to 64800
        // seconds (18 hours). Both are in seconds, as the one-second ticks and the *1000 passed to
        // formatDuration show.
        this.leftTime = leftTime ?: 0
        this.totalTime = totalTime ?: 18 * 60 * 60 * 1000L / 1000
        this.turntableConfig = rouletteConfig
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Covers the whole parent; with a null parent the dialog is never attached.
        parentView?.addView(this, params)

        // With playVideo the box data is fetched straight away and the waiting layout is never
        // inflated.
        if (playVideo) {
            UserRepo.getDayBoxData(1, DayBoxDataCallback(this))
        } else {
            val inflate: View = LayoutInflater.from(context).inflate(R.layout.layout_day_box_await, null)
            awaitBinding = LayoutDayBoxAwaitBinding.bind(inflate)
            addView(inflate, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

            awaitBinding?.llPlayAd?.visibility = View.GONE//播放广告按钮
            awaitBinding?.tvNoThanks?.visibility = View.GONE//不用了按钮
            awaitBinding?.progressBar?.visibility = View.VISIBLE//进度条
            awaitBinding?.progressBarTv?.visibility = View.VISIBLE
            awaitBinding?.backLightImg?.playAnimation()//背光Image

            // Share of the interval already elapsed: leftTime 3600 of totalTime 64800 gives (1 -
            // 0.0556) * 100 = 94.4, shown as 94%.
            val progress = ((1 - (this.leftTime.toFloat() / this.totalTime)) * 100)

            awaitBinding?.progressBarTv?.text = "${progress.toInt()}%"
            awaitBinding?.progressBar?.progress = progress.toInt()
            awaitBinding?.leftTimeTv?.text = TimeFormatUtils.formatDuration(this.leftTime * 1000)

            // With no time left the waiting layout is cleared and the data is requested
            // immediately, without starting a timer.
            if (this.leftTime > 0) {
                timerDisposable = b_2.d(Observable.interval(1, 1, TimeUnit.SECONDS))
                    .subscribe {
                        this.leftTime--

                        if (this.leftTime <= 0) {
                            //计时器清除
                            timerDisposable?.dispose()
                            // Stops further ticks and clears the waiting layout before the
                            // request; the rest of this tick still writes 100% and a zero time
                            // through the old binding.
                            this@DayBoxDialog.removeAllViews()
                            UserRepo.getDayBoxData(1, DayBoxDataCallback(this))
                        }
                        val aTotalTime = this.totalTime
                        val progress = 100 * (1 - (this.leftTime.toFloat() / aTotalTime))
                        awaitBinding?.progressBarTv?.text = "${progress.toInt()}%"
                        awaitBinding?.progressBar?.progress = progress.toInt()
                        awaitBinding?.leftTimeTv?.text =
                            TimeFormatUtils.formatDuration(this.leftTime * 1000)
                    }
            } else {
                removeAllViews()
                UserRepo.getDayBoxData(1, DayBoxDataCallback(this))
            }
            // Close tells the host first, then asks SignServiceProvider to dismiss the dialog.
            awaitBinding?.closeBtn?.setOnClickListener {
                boxListener?.onClose()
                SignServiceProvider.dismissDayBoxDialog()
            }
            // 计算宝箱图片要移动到的目标坐标
            val px = l_2.h(context, 180f)
            val y = (px / 5.6)
            val px2 = l_2.h(context, 32f)/2
            val x = l_2.o(context)/2-y+px2
            val y2 = context.resources.displayMetrics.heightPixels/2+y-l_2.p(context)
            // Posting on dayBoxImg defers the move until that view's queue runs, after it has been
            // laid out; x and y2 come from the converted sizes above and half the screen height.
            awaitBinding?.dayBoxImg?.post(DayBoxAwaitMoveRunnable(this@DayBoxDialog, x, y2))
            AnalyticsTracker.trackEvent("daily_box_cool")
        }
    }

    /**
     * Host callbacks: onSuccess after the double reward has shown for 3 seconds, onError when a
     * reward request fails, onClose from the close button.
     */
    interface DayBoxCloseListener {
        fun onSuccess()

        fun onError()

        fun onClose()
    }

    var boxListener: DayBoxCloseListener? = null
        private set

    fun setBoxListener(listener: DayBoxCloseListener?) {
        boxListener = listener
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timerDisposable?.dispose()
        boxListener = null
    }
    companion object{
        const val DEFAULT_INDEX = 0
        /**
         * The reward ad is not shown when userType is 4. Both callbacks passed in request the
         * double award, so it is fetched whichever one fires.
         */
        fun showAdForCoins(dialog: DayBoxDialog) {
            if (UserSession.getInstance().userType != 4) {
                AdvertFactory.showRewardInterstitialAd(
                    "daily_box_receive",
                    { dialog.getDoubleAward() },
                    { dialog.getDoubleAward() })
            }
        }

        /**
         * Only with a selected anchor is the pay source recorded and box_call placed with its id;
         * the dialog is dismissed in every case.
         */
        fun setupInteractions(adapter: DayBoxAnchorAdapter, dialog: DayBoxDialog) {
            adapter.getSelectAnchor()?.let {
                dialog.setPaySource(it.id.toString())
                CallingServiceProvider.call("box_call", it.id.toString())
            }
            SignServiceProvider.dismissDayBoxDialog()
        }

        fun animateView(
            view: ImageView?,
            translateX: Int,
            translateY: Int,
            scale: Float,
            duration: Long
        ) {
            val direction = TextUtilsCompat.getLayoutDirectionFromLocale(
                AppContextHolder.context.resources.configuration.locale
            )

            // Matches the right-to-left value returned by getLayoutDirectionFromLocale.
            val direction_rtl = 1

            // Left-to-right flips the sign: translateX 100 moves by -100 in LTR and by +100 in
            // RTL.
            val adjustedTranslateX =
                if (direction == direction_rtl) translateX.toFloat() else -translateX.toFloat()

            // Scale and both translations run together over duration; a null view is ignored.
            view?.animate()
                ?.setDuration(duration)
                ?.scaleX(scale)
                ?.scaleY(scale)
                ?.translationX(adjustedTranslateX)
                ?.translationY(translateY.toFloat())
        }
    }

    /**
     * 双倍领取
     */
    private fun getDoubleAward() {
        // Type 2 requests the double reward.
        UserRepo.getDayBoxData(2, object : ResponseObserver<DayBoxData>(null) {
            public override fun handleError(e: Throwable?) {
                boxListener?.onError()
            }

            public override fun handleResponse(data: BaseResponse<DayBoxData>?) {
                // Replaces whatever layout is showing with the double-box result.
                this@DayBoxDialog.removeAllViews()
                val view: View =
                    LayoutInflater.from(this@DayBoxDialog.context).inflate(R.layout.layout_double_box, null)
                doubleBoxBinding = LayoutDoubleBoxBinding.bind(view)

                this@DayBoxDialog.addView(view, LayoutParams(-1, -1))

                // After 3 seconds the dialog closes and the feed refreshes the box's countdown.
                view.postDelayed(
                    {
                        boxListener?.onSuccess()
                        SignServiceProvider.dismissDayBoxDialog()
                    }, 3000
                )

                doubleBoxBinding?.coinNumTv?.text = data?.data?.diamonds.toString()

                val map: MutableMap<String, Any> = mutableMapOf()
                // Missing diamonds are reported as 0.
                map["reward"] = data?.data?.diamonds ?: 0

                AnalyticsTracker.trackEvent("daily_box_multiple", map)
            }
        })
    }

    /**
     * 双倍金币
     */
    private fun getDoubleCoin() {
        // Type 3 fetches the multiplied coins and the multiple that picks the turntable slot.
        UserRepo.getDayBoxData(3, object : ResponseObserver<DayBoxData>(null) {
            public override fun handleError(e: Throwable?) {
                boxListener?.onError()
            }

            public override fun handleResponse(data: BaseResponse<DayBoxData>?) {
                awardDiamonds = data?.data?.diamonds ?: 0

                if (data != null) {
                    data.data?.multiple?.let { multiple = it }
                }
                //求出倍数角度再带入动画
                val indexOf =
                    turntableConfig?.indexOf(f_2.k('x').append(multiple).toString()) ?: 1
                // Each slot spans 22.5 degrees and the angle lands mid-slot. Index 2 gives 2 *
                // 22.5 + 11.25 = 56.25, an entry that is not found gives 0, and a null config uses
                // index 1, giving 33.75.
                val angle = if (indexOf < 0) 0f else indexOf * (45f / 2) + (45 / 2f / 2)

                // The pivot sits at 75% of the width and half the height of the animated view.
                rotate2 = RotateAnimation(0f, angle, Animation.RELATIVE_TO_SELF, 0.75f,
                    Animation.RELATIVE_TO_SELF, 0.5f)

                rotate2?.apply {
                    interpolator = LinearInterpolator()
                    duration = 500
                    // fillAfter keeps the final angle after the 500 ms spin.
                    fillAfter = true
                    setAnimationListener(DoubleCoinAnimationListener(this@DayBoxDialog))
                }

                val map: MutableMap<String, Any> = mutableMapOf()
                map["reward"] = awardDiamonds
                AnalyticsTracker.trackEvent("daily_box_multiple", map)
            }
        })
    }

    private fun setPaySource(from: String) {
        // Writes order_source and anchor_id onto the shared payEventValue, then assigns it back.
        payEventValue.apply {
            order_source = "box_call"
            anchor_id = from
        }.let { payEventValue = it }
    }
}
