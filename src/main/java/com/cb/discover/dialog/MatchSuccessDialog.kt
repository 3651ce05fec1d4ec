/*
 * Shows a non-cancelable, full-width dialog after a match. It greets the matched anchor by name
 * and slides both users' avatars in. The anchor and config arrive as parcelables through
 * showSuccDialog and parseBundle. initView then wires the buttons, and initData loads the images,
 * starts the animation and arms a 40-second auto-close. The close, hang-up, next, hi and timeout
 * paths stop the ring and go through closePage, while the call buttons stop the ring, tag the pay
 * source and place a call without closing.
 */
package com.cb.discover.dialog

import config.AppConfig
import android.animation.ObjectAnimator
import android.content.Context
import android.content.DialogInterface
import android.media.MediaPlayer
import android.os.Bundle
import android.support.v4.media.b_2
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import com.cb.base.dialog.BaseBottomDialog
import com.cb.discover.R
import com.cb.discover.databinding.DialogMatchSuccessBinding
import com.cb.router.provider.CallingServiceProvider
import com.cb.router.provider.ConstellationServiceProvider
import com.facebook.appevents.l_2
import com.gyf.immersionbar.ImmersionBar
import com.library.common.ext.click as throttleClick
import com.net.httpworker.entity.ConstellationUserList
import com.net.httpworker.entity.payEventValue
import com.trello.rxlifecycle3.android.FragmentEvent
import app.route.RouterHelper
import threads.ThreadPools
import activity.AppContextHolder
import imageloader.GlideOptionsHolder
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import session.UserSession

/**
 * 匹配成功  页面
 */
class MatchSuccessDialog: BaseBottomDialog() {

    private var viewBinding: DialogMatchSuccessBinding?=null
    /**
     * Filled from the arguments in parseBundle. Its name fills both tip texts, its avatar the
     * other-avatar image, and its id is the peer for calls and chat.
     */
    private var anchor: ConstellationUserList.ConstellationAnchor?=null
    private var config:ConstellationUserList.Config?=null

    /**
     * Holds the 40-second timer subscription so its own handler can dispose it after the first
     * tick.
     */
    private var disposable: Disposable?=null


    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        viewBinding = DialogMatchSuccessBinding.inflate(inflater)
        return viewBinding?.root
    }

    override fun initView(view: View?) {
        ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().init()
        // Turned off so the page is left through its buttons or the timer rather than by
        // cancelling.
        setDialogCancelable(false)

        viewBinding?.let {
            it.contentTv?.text=java.lang.String.format(getString(R.string.match_successful_tips),anchor?.name)
            it.tv1?.text=java.lang.String.format(getString(R.string.match_successful_tips2),anchor?.name)

            it.closeBtn?.setOnClickListener { v -> onCloseClick(this, v) }

            // Both call buttons run the same call(), each wrapped by the click extension with a
            // 1000 ms argument.
            it.callBtn?.let { callBtn ->
                throttleClick(1000L, callBtn) {
                    call()
                }
            }
            it.callHerBtn?.let { callHerBtn ->
                throttleClick(1000L, callHerBtn) {
                    call()
                }
            }

            it.handUpBtn?.setOnClickListener { v -> onCloseClick(this, v) }
            it.hiBtn?.setOnClickListener { v -> onHiClick(this, v) }
            //下一位
            it.llNext?.setOnClickListener { v -> onMatchActionClick(this, v) }
        }

    }

    override fun initData() {

        GlideOptionsHolder.loadImage(context,anchor?.avatar,viewBinding?.otherAvatarImg,R.drawable.icon_default_avatar)
        GlideOptionsHolder.loadImage(context,UserSession.getInstance().getAvatar(),viewBinding?.selfAvatarImg,R.drawable.icon_default_avatar)

        val width= l_2.o(context)
        // Each avatar starts offset by width on its own side and passes its rest position by
        // l_2.h(context,45f) toward the other side. It then settles at 0, so the two meet with an
        // overshoot.
        val animator1= ObjectAnimator.ofFloat(viewBinding?.otherAvatarImg,"translationX",-width,l_2.h(context,45f).toFloat(),0f)
        val animator2= ObjectAnimator.ofFloat(viewBinding?.selfAvatarImg,"translationX",width,-l_2.h(context,45f).toFloat(),0f)

        animator1.duration=500
        animator2.duration=500
        val decelerateInterpolator = DecelerateInterpolator(3f)
        animator1.setInterpolator(decelerateInterpolator)
        animator2.setInterpolator(decelerateInterpolator)
        // The start offsets are set now so the avatars sit at their first keyframe during the 350
        // ms delay, instead of showing at rest and then jumping.
        viewBinding?.otherAvatarImg?.translationX=-width
        viewBinding?.selfAvatarImg?.translationX=width
        viewBinding?.root?.postDelayed({
            animator1.start()
            animator2.start()
        },350)


        // 40秒后自动关闭页面
        val executor: ThreadPoolExecutor = ThreadPools.executor
        // interval first emits after 40 seconds. The handler disposes its own subscription so the
        // close runs once, and bindUntilEvent ends the timer early if the fragment is destroyed
        // first.
        disposable= b_2.d(Observable.interval(40, TimeUnit.SECONDS))
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe { l ->
                Log.i("CttAnchorActivity","interval===$l")
                disposable?.dispose()
                AppConfig.stopRing()
                closePage(true)
            }
    }

    /**
     * Shared exit that notifies the constellation and calling providers, ending the call with a
     * reason text and false, then dismisses.
     */
    private fun closePage(nextMatch:Boolean){
        ConstellationServiceProvider.closeMatchSuccessPage()
        CallingServiceProvider.finishCallWithReason("匹配弹窗关闭", false)
        dismissDialog()
    }

    private fun call() {
        AppConfig.stopRing()
        setPaySource()
        // The pay source must be set before this call. If the anchor or its id is missing, the id
        // text becomes "null".
        CallingServiceProvider.call("match_success", anchor?.id.toString())
    }

    private fun setPaySource(){
        // Reads the shared pay event, changes it and writes it back so the order source is in
        // place before the call starts.
        val payEvent = payEventValue
        payEvent.order_source="Constellation_n_success"
        payEventValue=payEvent
    }

    override fun parseBundle(bundle: Bundle?) {
        // Reads the fragment arguments rather than the passed bundle, using the same keys that
        // showSuccDialog writes.
        anchor = arguments?.getParcelable("anchor")
        config = arguments?.getParcelable("config")
    }

    override fun setDialogHeightRate(): Float {
        // Screen height in dp, rounded by adding 0.5 and truncating, then times 0.9. For example,
        // 2400 px at density 3 gives 800.5, then 800, then 720.0.
        return  ((context!!.resources.displayMetrics.heightPixels/context!!.resources.displayMetrics.density +0.5f).toInt()*0.9).toFloat()
    }

    override fun setDialogWidthRate(): Float {
        return 1f
    }

    override fun onResume() {
        super.onResume()
        // The ring restarts on resume only while the call layout is visible.
        if(viewBinding?.callLayout?.visibility==View.VISIBLE){
            AppConfig.stopRing()
            try{
                AppConfig.stopRing()
                // The ring is stopped before a new looping player is stored in AppConfig. Any
                // exception while creating or starting it is caught and ignored, so resume carries
                // on.
                AppConfig.callRingPlayer= MediaPlayer.create(AppContextHolder.context, com.library.common.R.raw.call_ring)
                AppConfig.callRingPlayer.isLooping=true
                AppConfig.callRingPlayer.start()
            }catch (e:Exception){

            }
        }
    }

    /**
     * Packs anchor and config under the keys parseBundle reads and shows the dialog with that
     * bundle.
     */
    fun showSuccDialog(context: Context?, anchor:ConstellationUserList.ConstellationAnchor?, config:ConstellationUserList.Config?){
        val bundle= Bundle()
        bundle.putParcelable("anchor",anchor)
        bundle.putParcelable("config",config)
        showDialog(context,bundle)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Stops the ring on dismissal, whichever path caused it.
        AppConfig.stopRing()
    }

    companion object {
        /** Starts the two avatars' slide-in together (ProgramBannerHideTask kind 0). */
        @JvmStatic
        fun startAvatarAnimations(animator1: ObjectAnimator, animator2: ObjectAnimator) {
            animator1.start()
            animator2.start()
        }

        /** Click entry used by the shared click dispatchers (DialogCloseClickListener 7). */
        @JvmStatic
        fun onCloseClick(dialog: MatchSuccessDialog, view: View?) {
            AppConfig.stopRing()
            dialog.closePage(true)
        }

        @JvmStatic
        fun onHiClick(dialog: MatchSuccessDialog, view: View?) {
            AppConfig.stopRing()
            RouterHelper.getInstance()
            // peerId is null when the anchor or its id is missing. The chat route opens before
            // closePage(false) dismisses this page.
            RouterHelper.getInstance().build("/im/chat/activity").withString("peerId", dialog.anchor?.id?.toString()).navigation()

            dialog.closePage(false)
        }

        @JvmStatic
        fun onMatchActionClick(dialog: MatchSuccessDialog, view: View?) {
            // The next-match action shares the close path, stopping the ring and closing with
            // true.
            AppConfig.stopRing()
            //关闭当前页面
            dialog.closePage(true)
        }
    }
}
