/*
 * Runs the screen shown while a match is being searched for, and ends it when a match arrives, the
 * user hangs up, the app goes to the background or a MatchEvent is posted. initView sets the
 * shared MatchActivity.isMatching flag and starts the bottom marquee; onDestroy clears the flag
 * and stops the animations. initData watches the presenter's LiveData. A matched anchor either
 * starts a call at once or pulses two avatars and, 3.5 s later, opens ConnectionDialog. A failed
 * match shows a toast, and an empty result closes the screen. Behind the rolling counter,
 * waitGirlLiveData drives onCountChanged.
 */
package com.cb.discover

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.transition.Fade
import android.util.Log
import android.view.View
import android.view.Window
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.base.basics.BaseActivity
import com.cb.discover.databinding.ActivityMatchSearchingBinding
import com.cb.discover.dialog.ConnectionDialog
import com.cb.match.MatchSearchingPresenter
import com.cb.router.provider.CallingServiceProvider
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.library.common.tool.GsonUtils
import com.library.common.user.ConfigCenter
import com.net.httpworker.entity.ConstellationUserList
import com.ui.view.rollingtextview.strategy.DelegatingCharStrategy
import com.ui.view.rollingtextview.strategy.Direction
import analytics2.AnalyticsTracker
import activity.ActivityStack
import activity.ToastUtil
import binder.ActivityBinder
import app.marquee.MatchingWordAdapter
import imageloader.GlideOptionsHolder
import session.UserSession
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import app.event.MatchEvent
import charorder.DirectionOrderStrategy
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/match/searching/activity")
class MatchSearchingActivity : BaseActivity<MatchSearchingPresenter, ActivityBinder>(),
    ActivityStack.AppStateListener {

    companion object {

        /** Rolls the waiting count up or down towards the new value (listener.LiveDataObserver 1). */
        @JvmStatic
        fun onCountChanged(activity: MatchSearchingActivity, count: Int) {
            val text = activity.binding.girlNumTv.getText()
            if (!text.isNullOrEmpty()) {
                // Compares against the number now shown: from 12, a count of 15 scrolls up, and a
                // count of 12 or 9 scrolls down, since equality takes the else branch.
                val current = text.toString().toInt()
                val direction = if (count > current) Direction.SCROLL_UP else Direction.SCROLL_DOWN
                activity.binding.girlNumTv.charStrategy =
                    DelegatingCharStrategy(DirectionOrderStrategy(direction))
                activity.binding.girlNumTv.setText(count.toString())
            }
        }

        @JvmStatic
        fun start(context: Context) {
            val i = Intent(context, MatchSearchingActivity::class.java)
            // Only an Activity can supply scene-transition options, so other contexts start the
            // screen without the Fade transition.
            if (context !is Activity) {
                context.startActivity(i)
            } else {
                context.startActivity(
                    i,
                    ActivityOptions.makeSceneTransitionAnimation(context).toBundle()
                )
            }
        }

        /**
         * Only finishes when no call is in progress, so a running call is never left without its
         * screen.
         */
        @JvmStatic
        fun onHangUpClick(activity: MatchSearchingActivity, view: View?) = activity.checkNoCalling { activity.finish() }
    }

    private lateinit var binding: ActivityMatchSearchingBinding

    private fun checkNoCalling(noCalling: () -> Unit) {
        // Tracked before the calling check, so every tap is recorded even when nothing happens.
        AnalyticsTracker.trackEvent("close_match")
        if (CallingServiceProvider.isCalling()) {
            return
        }
        noCalling()
    }

    private fun doAlphaAnim(v: View) {
        val alpha = ObjectAnimator.ofFloat(v, "alpha", 0.3f, 1f)
        // The keyframes 0.5, 1, 0.5, 1 over 3000 ms make each avatar pulse twice at constant speed
        // while it fades in from 30% alpha.
        val scaleX = ObjectAnimator.ofFloat(v, "scaleX", 0.5f, 1f, 0.5f, 1f)
        val scaleY = ObjectAnimator.ofFloat(v, "scaleY", 0.5f, 1f, 0.5f, 1f)
        AnimatorSet().apply {
            duration = 3000
            interpolator = LinearInterpolator()
            playTogether(alpha, scaleX, scaleY)
            start()
        }
    }

    private fun matchGirlTvAnim(data: ConstellationUserList) {
        binding.girlNumTv.animationDuration = 1000
        // The rolling view steps through this character order to animate between digits.
        binding.girlNumTv.addCharOrder("0123456789")
        binding.girlNumTv.animationInterpolator = AccelerateDecelerateInterpolator()

        // Roll the waiting count up or down towards the new value
        presenter?.waitGirlLiveData?.observe(this) {
            onCountChanged(this, it)
        }

        val list = data.list

        // With fewer than two anchors the avatars stay unloaded and still, but the dialog is
        // scheduled anyway; initData only calls this with a non-empty list.
        if (list.size >= 2) {
            val avatar = list[0].avatar
            GlideOptionsHolder.loadImage(
                this,
                avatar,
                binding.rivAnchorAvatar,
                R.drawable.icon_default_avatar
            )

            val avatar2 = list[1].avatar
            GlideOptionsHolder.loadImage(
                this, avatar2, binding.rivAnchorAvatar2,
                R.drawable.icon_default_avatar
            )

            doAlphaAnim(binding.rivAnchorAvatar)
            doAlphaAnim(binding.rivAnchorAvatar2)
        }

        // 3500 ms lets the 3000 ms pulse finish first, and the check keeps the dialog off a screen
        // that has already closed.
        binding.rivAnchorAvatar.postDelayed({
            if (!isFinishing && !isDestroyed) {
                showConnectionDialog(this, list, data)
            }
        }, 3500)
    }

    private fun showConnectionDialog(
        activity: MatchSearchingActivity,
        list: List<ConstellationUserList.ConstellationAnchor>,
        data: ConstellationUserList
    ) {
        ConnectionDialog().apply {
            showDialog(activity, Bundle().apply {
                // Only the first anchor is handed to the dialog, together with the config from the
                // same result.
                putParcelable("anchor", list[0])
                putParcelable("config", data.config)
            })
        }
    }

    override fun getLayoutResId() = R.layout.activity_match_searching

    override fun onBecameForeground() {}

    /**
     * Leaving the foreground ends the search, because this screen is registered as an app-state
     * listener in initView.
     */
    override fun onBecameBackground() = finish()

    override fun initData() {
        presenter?.matchFailed?.observe(this) { ToastUtil.getInstance().show(0, it) }
        // A null result or an empty list closes the screen; otherwise the session decides between
        // calling the first anchor directly and showing the animated match.
        presenter?.matchedAnchorInfo?.observe(this) { info ->
            if (info != null && !info.list.isNullOrEmpty()) {
                if (UserSession.getInstance().shouldCallDirectly()) {
                    val anchor = info.list[0]
                    CallingServiceProvider.call("match_success", anchor.id.toString())
                } else {
                    matchGirlTvAnim(info)
                }
                return@observe
            }
            finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        isNeedEventBus = true
        // Listen for the app going to the background
        ActivityStack.instance.addListener(this)
        // Shared flag that stays true from here until onDestroy resets it.
        MatchActivity.isMatching = true
        binding.ivClose.setOnClickListener { onHangUpClick(this, it) }
        binding.ivHangUp.setOnClickListener { onHangUpClick(this, it) }
        // The words come from a JSON array stored in config prefs; when the key is absent or
        // parsing gives null, the marquee gets an empty list.
        binding.tvBottomText
            .setAdapter(
                MatchingWordAdapter(
                    GsonUtils.fromJson(
                        ConfigCenter.instance.prefs.getString("matching_rotation_word", "") ?: "",
                        object : TypeToken<List<String>>() {}.type
                    ) as List<String>? ?: emptyList()
                )
            )
        binding.tvBottomText.startMarquee()
    }

    override fun initViewBinding(v: View?) {
        // Every other member that touches binding relies on this assignment having run first.
        binding = ActivityMatchSearchingBinding.bind(v!!)
    }

    override fun setImmersionStatusBar() {
        ImmersionBar.with(this)
            .titleBar(binding.sclLayout)
            .init()
    }

    override fun createPresenter(): MatchSearchingPresenter? =
        initPresenter(MatchSearchingPresenter::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestFeature has to come before the content view is set, so it precedes
        // super.onCreate; the Fade transitions are set afterwards on the same window.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        super.onCreate(savedInstanceState)
        val explode = Fade()
        window.enterTransition = explode
        window.exitTransition = Fade()
    }

    override fun onDestroy() {
        super.onDestroy()
        MatchActivity.isMatching = false
        ActivityStack.instance.removeListener(this)
        // Stops the marquee and the Lottie animation so they do not keep running after the screen
        // is gone.
        binding.tvBottomText.stopFlipping()
        binding.lottieMatching.cancelAnimation()
    }

    override fun onPause() {
        super.onPause()
        AnalyticsTracker.trackEvent("left_matching_page", mutableMapOf<String, Any>().apply {
            // stayDuration comes from the base activity and is sent each time the page is paused.
            put("stay_duration", stayDuration)
        })
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: MatchEvent) {
        Log.d("TAG", "onReceiveEvent: ${event.type}")
        // Any MatchEvent closes the screen, whatever its type; the type is only logged.
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, including returns from other screens, so it counts views rather
        // than matches.
        AnalyticsTracker.trackEvent("matching_page")
    }
}
