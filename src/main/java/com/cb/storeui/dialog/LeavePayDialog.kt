/*
 * Shows a non-cancelable dialog featuring one entry from the home feed. initData fetches the feed,
 * and the first entry fills the name, "@id", online icon and media. An entry with resource_type
 * "pic" loads its avatar as an image through Glide. Any other type plays the avatar URL as a
 * muted, looping video, with a progress bar until the video is prepared. Confirm runs
 * onConfirmClickAction and then dismisses. Cancel runs onCancelClickAction and then closes through
 * DialogCloseManager, and the close icon only dismisses. The video view is released when the view
 * is destroyed.
 */
package com.cb.storeui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import videooption.VideoOptionBuilder
import videocallback.SimpleVideoCallback
import com.bumptech.glide.Glide
import com.cb.base.dialog.BaseCenterDialog
import com.cb.http.BaseResponse
import com.cb.http.repository.HomeRepo
import com.cb.storeui.DialogCloseManager
import com.cb.storeui.R
import com.cb.storeui.databinding.DialogLeavePayBinding
import com.library.common.ext.gone
import com.library.common.ext.visible
import com.net.httpworker.entity.SayHiBean
import com.net.httpworker.entity.SayHiData
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import imageloader.GlideOptionsHolder
import net.ResponseObserver
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import util.TimeFormatUtils
import videomanager.VideoPlayerManager
import player.PlayerConfig

class LeavePayDialog : BaseCenterDialog() {
    /**
     * Assigned in getRootView. The network callback and onDestroyView both use it, so
     * onDestroyView checks it is initialised first.
     */
    private lateinit var binding: DialogLeavePayBinding

    private val dialogCloseManager: DialogCloseManager by lazy {
        DialogCloseManager(this)
    }

    /**
     * Set by the caller. When they are null, the buttons only close the dialog.
     */
    var onConfirmClickAction: (() -> Unit)? = null
    var onCancelClickAction: (() -> Unit)? = null
    /**
     * Holds the shown entry's id as text; it is set in processData.
     */
    private var anchorId: String? = null

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        return DialogLeavePayBinding.inflate(inflater).let {
            binding = it
            it.root
        }
    }

    override fun initData() {
        getAnchorInfo()
    }

    override fun initView(view: View?) {
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        binding.apply {
            tvCancel.setOnClickListener { onCancelClick(this@LeavePayDialog, it) }
            tvConfirm.setOnClickListener {
                onConfirmClickAction?.invoke()
                dismissDialog()
            }
            ivClose.setOnClickListener { onCloseClick(this@LeavePayDialog, it) }
        }
    }

    override fun parseBundle(bundle: Bundle?) {}

    override fun onDestroyView() {
        // If getRootView never ran, reading binding would throw
        // UninitializedPropertyAccessException, so release is skipped.
        if (::binding.isInitialized) {
            binding.anchorVideo.release()
        }
        super.onDestroyView()
    }

    override fun setDialogWidthRate(): Float {
        return 0.85f
    }

    private fun getAnchorInfo() {
        HomeRepo.fetchHome(this, object : ResponseObserver<SayHiData>(null) {
            override fun handleResponse(data: BaseResponse<SayHiData>?) {
                // If data or data.data is null, nothing changes. processData returns Unit, so the
                // elvis branch runs only when the list is null or empty; it then shows the default
                // avatar image.
                data?.data?.run run_data@{
                    list.takeIf { list ->
                        !list.isNullOrEmpty()
                    }?.let {
                        processData(it.first())
                    } ?: binding.rivAnchorAvatar.run {
                        visible()
                        // With no attached activity the image is not loaded. Glide exceptions are
                        // printed and swallowed.
                        activity?.run {
                            try {
                                com.bumptech.glide.Glide.with(this as Context).load(R.drawable.img_rect_default_avatar).placeholder(R.drawable.img_rect_default_avatar).dontAnimate().into(binding.rivAnchorAvatar)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }

            // Errors are ignored, and the dialog keeps its layout defaults.
            override fun handleError(e: Throwable?) {}

        })
    }

    private fun processData(info: SayHiBean) {
        // For example, an id of 42 gives anchorId "42" and tvAnchorId "@42".
        anchorId = info.id.toString()
        binding.run {
            tvAnchorName.text = info.nickname
            tvAnchorId.text = "@${info.id}"
            // Any online value other than 1, 2 or 3 leaves the status icon as the layout sets it.
            when (info.online) {
                1 -> ivAnchorOnlineStatus.setImageResource(R.drawable.ic_label_offline)
                2 -> ivAnchorOnlineStatus.setImageResource(R.drawable.ic_label_busy)
                3 -> ivAnchorOnlineStatus.setImageResource(R.drawable.ic_label_online)
            }
            // Any other resource_type, including null, takes the video path and uses avatar as the
            // video URL.
            if (info.resource_type == "pic") {
                rivAnchorAvatar.visible()
                val ac = activity
                // The shared options are assigned just before they are read, so the apply(options)
                // branch is the one taken here. Load failures fall back to the default avatar.
                GlideOptionsHolder.options = ImageRequestOptions.placeholderOf(R.drawable.img_rect_default_avatar)
                    .error(R.drawable.img_rect_default_avatar)
                if (ac != null) {
                    try {
                        val options = GlideOptionsHolder.options
                        if (options == null) {
                            Glide.with(ac as Context).load(info.avatar).into(rivAnchorAvatar)
                        } else {
                            Glide.with(ac as Context).load(info.avatar).apply(options).into(rivAnchorAvatar)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                flVideoContainer.visible()
                progressBar.visible()
                info.avatar.run {
                    loadVideo(this)
                }
            }
        }
    }

    private fun loadVideo(videoUrl: String, ) {
        // The player manager and mute are set before the builder runs, so the player started by
        // startPlayLogic uses them.
        PlayerConfig.playerManagerClass = Exo2PlayerManager::class.java
        VideoPlayerManager.instance().setNeedMute(true)
        val builder = VideoOptionBuilder().setIsTouchWiget(false).setUrl(videoUrl)
            .setLooping(true).setCacheWithPlay(true).setRotateViewAuto(true).setLockLand(true)
            .setPlayTag("Anchor").setNeedLockFull(false)
            .setVideoAllCallBack(object : SimpleVideoCallback() {
                override fun onPrepared(url: String?, vararg objects: Any) {
                    // Mute is applied again once the video is prepared, and the spinner is hidden.
                    // If preparation never finishes, the progress bar stays visible.
                    VideoPlayerManager.instance().setNeedMute(true)
                    binding.progressBar.gone()
                }
            })
        builder.build(binding.anchorVideo)
        // The render and show types are set after build but before playback starts.
        GSYVideoType.setRenderType(0)
        GSYVideoType.setShowType(4)
        binding.anchorVideo.startPlayLogic();
    }

    companion object {
        @JvmStatic
        fun onCancelClick(dialog: LeavePayDialog, view: View?) {
            dialog.onCancelClickAction?.invoke()
            // The cancel callback runs first. Unlike confirm, closing goes through
            // DialogCloseManager with code 8602 instead of dismissDialog.
            dialog.dialogCloseManager.closeDialog(8602, null)
        }

        @JvmStatic
        fun onCloseClick(dialog: LeavePayDialog, view: View?) = dialog.dismissDialog()
    }
}
