/*
 * Shows the matched anchor's avatar and name in a non-cancellable centered dialog and runs a
 * circular progress bar. The dialog registers itself as the bar's ProgressListener. When the bar
 * reports its end, it opens MatchSuccessActivity unless a call is already active, then dismisses
 * itself. The anchor and config come from the fragment arguments.
 */
package com.cb.discover.dialog

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import imageloader.GlideOptionsHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cb.base.dialog.BaseCenterDialog
import com.cb.discover.MatchSuccessActivity
import com.cb.discover.databinding.DialogConnectionBinding
import com.cb.router.service.ICallingService
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.ConstellationUserList
import com.ui.view.CustomCircleProgressBar
import app.route.RouterHelper

class ConnectionDialog : BaseCenterDialog(), CustomCircleProgressBar.ProgressListener {
    private var viewBinding: DialogConnectionBinding? = null
    private var anchor: ConstellationUserList.ConstellationAnchor? = null
    private var config: ConstellationUserList.Config? = null
    private var dialog: MatchSuccessDialog? = null

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        viewBinding = DialogConnectionBinding.inflate(inflater)
        return viewBinding?.root
    }

    override fun initData() {
        val context = this.context
        val avatar = anchor?.avatar
        val avatarImg: RoundedImageView? = viewBinding?.avatarImg
        // Load the avatar without extra request options
        GlideOptionsHolder.options = null
        if (context != null && avatarImg != null) {
            try {
                if (GlideOptionsHolder.options == null) {
                    Glide.with(context).load(avatar).into(avatarImg)
                } else {
                    val builder: RequestBuilder<Drawable> = Glide.with(context).load(avatar)
                    builder.apply(GlideOptionsHolder.options!!).into(avatarImg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        viewBinding?.nameTv?.text = anchor?.name
        viewBinding?.progressBar?.setProgress(100)
    }

    override fun initView(view: View?) {
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        viewBinding?.progressBar?.setListener(this)
    }

    override fun setDialogWidthRate(): Float {
        return 0.65f
    }

    override fun parseBundle(bundle: Bundle?) {
        // Reads from arguments rather than the bundle parameter, so both values are null when no
        // arguments were set.
        anchor = arguments?.getParcelable("anchor")
        config = arguments?.getParcelable("config")
    }

    /**
     * 进度结束通知
     */
    override fun onProgressEnd() {
        // Returns early once detached, skipping both the navigation and the dismiss.
        if (isDetached) {
            return
        }
        val navigation = RouterHelper.getInstance().build("/call/service").navigation()
        // The router result must be an ICallingService, or the cast fails. MatchSuccessActivity
        // starts only when no call is in progress and a context is present.
        if (!(navigation as ICallingService).isCalling() && context != null) {
            MatchSuccessActivity.start(activity,anchor)
        }
        // Dismisses whether or not the activity was started.
        dismissDialog()
    }

    /**
     * 进度变更通知
     */
    override fun onProgress(progress: Int) {
    }
}
