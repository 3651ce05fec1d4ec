/*
 * Shows the screen for a successful match with one anchor, whose data comes in as the "anchorInfo"
 * extra. The two avatars slide toward each other over a blurred copy of the anchor's avatar, and
 * the text names the anchor. The close button, the call button, the chat button and a 40-second
 * timer each stop the ring before leaving the page. Closing notifies the constellation and calling
 * services, then finishes with the slide transition set up in onCreate. The static instance is set
 * in onCreate and cleared in onDestroy.
 */
package com.cb.discover

import config.AppConfig
import android.animation.ObjectAnimator
import android.os.Bundle
import android.support.v4.media.b_2
import android.transition.Slide
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.animation.DecelerateInterpolator
import imageloader.GlideOptionsHolder
import com.cb.base.basics.BaseActivity
import com.cb.discover.databinding.ActivityMatchSuccessBinding
import com.cb.match.MatchingCallPresenter
import com.cb.router.provider.CallingServiceProvider
import com.cb.router.provider.ConstellationServiceProvider
import com.facebook.appevents.l_2
import com.gyf.immersionbar.ImmersionBar
import com.net.httpworker.entity.ConstellationUserList
import com.net.httpworker.entity.getPayEventValue
import com.net.httpworker.entity.setPayEventValue
import com.trello.rxlifecycle3.android.ActivityEvent
import app.route.RouterHelper
import jp.wasabeef.glide.transformations.BlurTransformation
import threads.ThreadPools
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import session.UserSession
import t8.TransitionCallback
import binder.ActivityBinder
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class MatchSuccessActivity : BaseActivity<MatchingCallPresenter, ActivityBinder>() {

    private var viewBinding: ActivityMatchSuccessBinding? = null

    /**
     * Subscription to the 40-second interval; onTimerTick disposes it on the first tick, and
     * bindUntilEvent also ends it at DESTROY.
     */
    private var disposable: Disposable? = null

    /**
     * Read from the intent in initData; when it is null, the name text formats as "null".
     */
    private var anchorInfo: ConstellationUserList.ConstellationAnchor? = null

    companion object {
        /**
         * Holds the live page between onCreate and onDestroy.
         */
        private var instance: MatchSuccessActivity? = null

        /** The 40-second tick that closes an untouched page (MainThreadSubscriber kind 0). */
        @JvmStatic
        fun onTimerTick(host: MatchSuccessActivity?, tick: Long?) {
            host ?: return
            // Disposing first stops the interval, which would otherwise keep ticking every 40
            // seconds and close the page again.
            host.disposable?.dispose()
            AppConfig.stopRing()
            host.closePage(true)
        }

        /** Starts the two avatars' slide-in together (VideoPrepareTask kind 2). */
        @JvmStatic
        fun startAnimators(animator1: ObjectAnimator, animator2: ObjectAnimator) {
            animator1.start()
            animator2.start()
        }

        /**
         * Opens the page for the matched anchor (extra "anchorInfo"), sliding in from the bottom.
         */
        @JvmStatic
        fun start(activity: android.app.Activity?, anchor: ConstellationUserList.ConstellationAnchor?) {
            if (activity == null) return
            val intent = android.content.Intent(activity, MatchSuccessActivity::class.java)
            intent.putExtra("anchorInfo", anchor)
            // The scene-transition options bundle is what lets the Slide transitions set in
            // onCreate play on entry.
            activity.startActivity(intent, android.app.ActivityOptions.makeSceneTransitionAnimation(activity).toBundle())
        }

        @JvmStatic
        fun onMatchActionClick(activity: MatchSuccessActivity, view: View?) {
            AppConfig.stopRing()
            activity.closePage(true)
        }
    }

    override fun getLayoutResId() = R.layout.activity_match_success

    override fun initViewBinding(view: View?) {
        viewBinding = view?.let { ActivityMatchSuccessBinding.bind(it) }
    }

    override fun initData() {
        // Must run before the loads and texts below, which all read anchorInfo.
        anchorInfo = intent.getParcelableExtra("anchorInfo")
        val avatar = anchorInfo?.avatar
        GlideOptionsHolder.loadImage(
            this, avatar, viewBinding?.otherAvatarImg, R.drawable.icon_default_avatar
        )
        GlideOptionsHolder.loadImage(
            this, UserSession.getInstance().getAvatar(),
            viewBinding?.selfAvatarImg, R.drawable.icon_default_avatar
        )

        // BlurTransformation takes a radius of 25 and a sampling factor of 3, so the background is
        // blurred from a downscaled image.
        val blurOptions = ImageRequestOptions.bitmapTransform(
            BlurTransformation(
                25, 3
            )
        )
        // The shared options are assigned just before loadWithOptions, which is called next.
        GlideOptionsHolder.options = blurOptions
        GlideOptionsHolder.loadWithOptions(
            this, anchorInfo?.avatar, viewBinding?.avatarBg
        )
        viewBinding?.contentTv?.text =
            String.format(getString(R.string.str_ike_each), anchorInfo?.name)
        viewBinding?.tv1?.text =
            String.format(getString(R.string.str_invite), anchorInfo?.name)
        // Each avatar starts offset off its own side, overshoots past centre by avatarOffset, then
        // settles at 0; the other avatar goes -offset, then +avatarOffset, then 0.
        val offset = l_2.o(this)
        val avatarOffset = l_2.h(this, 45f).toFloat()
        val buttonAnimatorX1 = ObjectAnimator.ofFloat(
            viewBinding?.otherAvatarImg, "translationX", -offset, avatarOffset, 0f
        )
        val buttonAnimatorX2 = ObjectAnimator.ofFloat(
            viewBinding?.selfAvatarImg, "translationX", offset, -avatarOffset, 0f
        )
        buttonAnimatorX1.duration = 500
        buttonAnimatorX2.duration = 500
        buttonAnimatorX1.interpolator = DecelerateInterpolator(3f)
        buttonAnimatorX2.interpolator = DecelerateInterpolator(3f)
        // Setting the start positions now keeps both avatars off-centre during the 350 ms delay
        // instead of showing them at rest first.
        viewBinding?.otherAvatarImg?.translationX = -offset
        viewBinding?.selfAvatarImg?.translationX = offset
        // The 350 ms delay starts the slide-in after the 300 ms window enter transition.
        viewBinding?.root?.postDelayed({
            buttonAnimatorX1.start()
            buttonAnimatorX2.start()
        }, 350)
        // The first tick arrives only after 40 seconds, so an untouched page stays up that long.
        val observable = Observable.interval(40, TimeUnit.SECONDS)
        val executor: ThreadPoolExecutor = ThreadPools.executor
        disposable = b_2.d(observable)
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe { onTimerTick(this, it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).fitsSystemWindows(false)
            .transparentStatusBar()
            .init()
        viewBinding?.closeBtn?.setOnClickListener { onMatchActionClick(this, it) }
        viewBinding?.callHerBtn?.setOnClickListener {
            call()
        }
        viewBinding?.hiBtn?.setOnClickListener {
            chart()
        }
    }

    /**
     * Window features and transitions are set before super.onCreate, because requestFeature has to
     * run before any content is added.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        setExitSharedElementCallback(TransitionCallback())
        window.setAllowEnterTransitionOverlap(true)
        val slide = Slide(Gravity.BOTTOM)
        slide.duration = 300L
        window.enterTransition = slide
        window.exitTransition = slide
        super.onCreate(savedInstanceState)
        instance = this
    }

    override fun onDestroy() {
        instance = null
        super.onDestroy()
    }

    //屏蔽返回键
    override fun onBackPressed() {}

    /**
     * The order source is recorded before the call, so pay events made afterwards carry it. With
     * no anchor, the id passed is the string "null".
     */
    private fun call() {
        AppConfig.stopRing()
        setPaySource()
        CallingServiceProvider.call(
            "match_success", anchorInfo?.id.toString()
        )
    }

    /**
     * Unlike call, this route closes the page itself after navigating.
     */
    private fun chart() {
        AppConfig.stopRing()
        val imId = anchorInfo?.id?.toString()
        RouterHelper.getInstance()
        RouterHelper.getInstance().build("/im/chat/activity")
            .withString("peerId", imId)
            .navigation()
        closePage(false)
    }

    /**
     * Every exit path goes through here: both services are told first, then
     * supportFinishAfterTransition plays the exit slide.
     */
    private fun closePage(nextMatch: Boolean) {
        ConstellationServiceProvider.closeMatchSuccessPage()
        CallingServiceProvider.finishCallWithReason(
            "匹配弹窗关闭", false
        )
        supportFinishAfterTransition()
    }

    /**
     * Reads the current pay event value, changes only order_source, and writes it back, so the
     * other fields keep their values.
     */
    private fun setPaySource() {
        val value = getPayEventValue()
        value.order_source = "Constellation_n_success"
        setPayEventValue(value)
    }

}
