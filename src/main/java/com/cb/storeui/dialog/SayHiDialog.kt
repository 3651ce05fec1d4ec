/*
 * Shows one featured anchor from the home endpoint, with a still avatar or a muted looping video,
 * the anchor's online status, the call price and the user's coin balance, and offers two actions:
 * open a chat or start a video call. initData starts two independent loads: the anchor request,
 * whose result goes through processData, which in turn starts the price request, and the diamond
 * count observed from the presenter's LiveData. The anchor field is set only in processData;
 * tracking, pay-source setup and both click handlers read it and skip anchor-specific work while
 * it is still null. The close icon goes through DialogCloseManager with code 8603, while both
 * actions call dismissDialog directly.
 */
package com.cb.storeui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.cb.base.dialog.BaseCenterDialog
import com.cb.http.BaseResponse
import com.cb.http.repository.CallRepo
import com.cb.http.repository.HomeRepo
import com.cb.http.repository.ReportRepo
import com.cb.router.provider.CallingServiceProvider
import com.cb.store.DiamondsPresenter
import com.cb.storeui.DialogCloseManager
import com.cb.storeui.R
import com.cb.storeui.databinding.DialogSayHiBinding
import com.library.common.ext.gone as hide
import com.library.common.ext.visible as show
import com.net.httpworker.entity.CallPriceData
import com.net.httpworker.entity.SayHiBean
import com.net.httpworker.entity.SayHiData
import com.net.httpworker.entity.payEventValue
import com.shuyu.gsyvideoplayer.utils.GSYVideoType

import app.route.RouterHelper

import videocallback.SimpleVideoCallback

import analytics2.AnalyticsTracker

import player.PlayerConfig

import imageloader.GlideOptionsHolder

import com.bumptech.glide.request.RequestOptions as ImageRequestOptions

import net.ResponseObserver

import videomanager.VideoPlayerManager

import videooption.VideoOptionBuilder

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager

class SayHiDialog : BaseCenterDialog() {

    private val dialogCloseManager by lazy {
        DialogCloseManager(this)
    }

    private val presenter: DiamondsPresenter by viewModels()
    private var viewBinding: DialogSayHiBinding? = null

    /**
     * Stays null until getAnchorInfo receives a non-empty list, so every reader null-checks it.
     */
    private var anchor: SayHiBean? = null


    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        viewBinding = DialogSayHiBinding.inflate(inflater)
        return viewBinding?.root
    }

    override fun onDestroyView() {
        // The video view belongs to the binding, so the player is released here, before the view
        // hierarchy is torn down.
        viewBinding?.anchorVideo?.release()
        super.onDestroyView()
    }


    /**
     * Marks the shared pay event with this dialog as the order source, adds the anchor id when an
     * anchor is loaded, and assigns it back to payEventValue; it runs just before the call starts
     * in onVideoCallClicked.
     */
    private fun setPaySource() {
        val payEvent = payEventValue
        payEvent.order_source = "sayhi_videocall"
        anchor?.apply {
            payEvent.anchor_id = this.id.toString()
        }
        payEventValue = payEvent
    }

    override fun initData() {
        getAnchorInfo()
        getCoinNum()
    }

    override fun initView(view: View?) {
        // Back presses and outside taps do nothing, so the dialog can only be left through the
        // close icon or one of the two actions.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        presenter.attachLifeCycle(this)
        viewBinding?.apply {
            ivClose.setOnClickListener{
                track("close_sayhi")

                // 8603 is the same popup code that track sends as pop_code.
                dialogCloseManager.closeDialog(8603, null)
            }

            tvSayHi.setOnClickListener { onSayHiClicked(this@SayHiDialog, it) }

            llVideoCall.setOnClickListener { onVideoCallClicked(this@SayHiDialog, it) }
        }
    }

    override fun parseBundle(bundle: Bundle?) {

    }


    //指定弹窗的宽度占屏幕宽度的比例，范围在0 ~ 1之间
    override fun setDialogWidthRate(): Float {
        return 0.85f
    }


    private fun getCoinNum() {
        presenter.getDiamondsNum(activity)
        // The observer is bound to this dialog's lifecycle; a balance of 120 is shown as "My
        // coins:120".
        presenter.diamondNumLiveData.observe(this, Observer {
            viewBinding?.tvMyCoins?.text = "My coins:$it"
        })
    }

    private fun getAnchorInfo() {
        HomeRepo.fetchHome(this, object : ResponseObserver<SayHiData>(null) {
            override fun handleResponse(data: BaseResponse<SayHiData>?) {
                data?.data?.apply {
                    // A null or empty list shows the default avatar and leaves anchor null, so
                    // both actions still track and dismiss but skip routing and calling.
                    if (this.list.isNullOrEmpty()) {
                        // no anchor available: show the default avatar
                        viewBinding?.rivAnchorAvatar?.show()
                        val defaultIcon = R.drawable.img_rect_default_avatar
                        val avatarView = viewBinding?.rivAnchorAvatar
                        val context = activity
                        if (context != null && avatarView != null) {
                            try {
                                Glide.with(context as Context).load(defaultIcon).placeholder(defaultIcon).dontAnimate().into(avatarView)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else
                        processData(this.list!!.first())
                }
            }

            // Errors are ignored, so the dialog stays open with empty anchor fields.
            override fun handleError(e: Throwable?) {
            }
        })
    }

    private fun processData(bean: SayHiBean) {
        anchor = bean
        // anchor is assigned first because getCallPrice reads its id.
        getCallPrice()
        viewBinding?.apply {
            tvAnchorName.text = bean.nickname
            tvAnchorId.text = "@${bean.id}"
            // Only codes 1, 2 and 3 change the status image; any other value keeps whatever the
            // layout shows.
            when(bean.online){
                1->{
                    ivAnchorOnlineStatus.setImageResource(R.drawable.ic_label_offline)
                }
                2->{
                    ivAnchorOnlineStatus.setImageResource(R.drawable.ic_label_busy)
                }
                3->{
                    ivAnchorOnlineStatus.setImageResource(R.drawable.ic_label_online)
                }
            }
            // Any resource_type other than "pic", null included, is treated as a video, with
            // avatar used as the video URL.
            when (bean.resource_type) {
                "pic" -> {
                    rivAnchorAvatar.show()
                    val context = activity
                    val defaultIcon = R.drawable.img_rect_default_avatar
                    // This overwrites the shared GlideOptionsHolder options with the default
                    // avatar as both placeholder and error image.
                    GlideOptionsHolder.options = ImageRequestOptions.placeholderOf(defaultIcon).error(defaultIcon)
                    if (context != null) {
                        try {
                            if (GlideOptionsHolder.options == null) {
                                Glide.with(context as Context).load(bean.avatar).into(rivAnchorAvatar)
                            } else {
                                Glide.with(context as Context).load(bean.avatar).apply(GlideOptionsHolder.options!!).into(rivAnchorAvatar)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                else -> {
                    flVideoContainer.show()
                    progressBar.show()
                    loadVideo(bean.avatar)
                }
            }
        }
        track("popup_sayhi")
    }

    /**
     * Switches the player globally to the Exo manager and starts a muted, looping, cached,
     * non-touchable playback; the progress bar shown by processData is hidden once the video is
     * prepared.
     */
    private fun loadVideo(url: String?) {

        PlayerConfig.playerManagerClass = Exo2PlayerManager::class.java
        VideoPlayerManager.instance().setNeedMute(true)
        val videoOptionBuilder = VideoOptionBuilder().setIsTouchWiget(false).setUrl(url).setLooping(true).setCacheWithPlay(true)
            .setRotateViewAuto(true).setLockLand(true).setPlayTag("Anchor").setNeedLockFull(false).setVideoAllCallBack(
                object : SimpleVideoCallback() {

                    override fun onPrepared(url: String?, vararg objects: Any?) {
                        // Mute is applied again once the video is prepared, on top of the call
                        // made before the options were built.
                        VideoPlayerManager.instance().setNeedMute(true)
                        viewBinding?.progressBar?.hide()

                    }
                }
            )
        videoOptionBuilder.build(viewBinding?.anchorVideo)
        GSYVideoType.setShowType(4)
        GSYVideoType.setRenderType(0)
        viewBinding?.anchorVideo?.startPlayLogic()
    }

    private fun getCallPrice() {
        anchor?.apply {
            CallRepo.fetchCallPrice(this.id,lifecycle,object : ResponseObserver<CallPriceData>(null){
                override fun handleResponse(data: BaseResponse<CallPriceData>?) {
                    data?.data?.apply {
                        // The price appears only when the server sets is_view; a call_price of 60
                        // is shown as "60 coins/min".
                        if(is_view){
                            viewBinding?.tvCallPrice?.show()
                            viewBinding?.tvCallPrice?.text = String.format("%s coins/min",call_price.toString())
                        }
                    }

                }

                override fun handleError(e: Throwable?) {
                }
            })
        }
    }

    private fun track(event: String) {
        // Every event carries pop_code 8603. When an anchor is loaded it also carries a
        // one-element id list and the avatar, which becomes the text "null" if avatar is null.
        val params = hashMapOf<String,Any>("pop_code" to "8603")
        anchor?.apply {
            params.put("anchor_id_show", arrayListOf(this.id.toString()))
            params.put("url",anchor?.avatar.toString())
        }
        AnalyticsTracker.trackEvent(event,params)
    }

    companion object {
        @JvmStatic
        fun onSayHiClicked(dialog: SayHiDialog, view: View?) {
            dialog.anchor?.apply {
                RouterHelper.getInstance().build("/im/chat/activity").withString("peerId",id.toString()).navigation()
            }
            ReportRepo.reportEvent(-1,"sayhi")
            dialog.track("click_sayhi")
            val params = mutableMapOf<String,Any>()
            params["source_page"] = "say_hi"
            params["anchor_id"] = dialog.anchor?.id.toString()
            AnalyticsTracker.trackEvent("click_msg",params)
            dialog.dismissDialog()
        }

        @JvmStatic
        fun onVideoCallClicked(dialog: SayHiDialog, view: View?) {
            // setPaySource runs before the call so that the payment flow started from the call
            // sees this dialog and anchor as its source.
            dialog.setPaySource()
            dialog.anchor?.apply {
                CallingServiceProvider.call("say_hi", id.toString())
            }
            dialog.track("click_videocall_sayhi")

            dialog.dismissDialog()
        }
    }
}
