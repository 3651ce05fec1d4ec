/*
 * Shows a prompt that offers a call to an anchor whose id comes from the dialog's arguments. The
 * dialog can't be dismissed by back or an outside touch. initView reads anchorId, so parseBundle
 * has to run before it. initView then logs an analytics event, wires the call and close buttons,
 * and fetches the anchor's data to load its avatar with Glide. The call button starts a video call
 * only when anchorId parses as an Int, but it dismisses the dialog in every case. The close button
 * dismisses the dialog and then runs the onClose hook.
 */
package com.cb.programkit

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import imageloader.GlideOptionsHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cb.base.dialog.BaseCenterDialog
import com.cb.http.BaseResponse
import com.cb.http.repository.UserRepo
import com.cb.router.provider.CallingServiceProvider
import com.library.common.ext.click as setThrottleClickListener
import com.net.httpworker.entity.ProgramList
import com.net.httpworker.entity.anchor.AnchorData
import analytics2.AnalyticsTracker
import net.ResponseObserver

class CallGuideDialog : BaseCenterDialog() {

    /**
     * Any value that isn't an Int, including this initial empty string, means no call and no
     * avatar request.
     */
    private var anchorId: String? = ""
    private var programList: ProgramList? = null
    /**
     * Set by the caller, and run only from the close button, never when the call button dismisses
     * the dialog.
     */
    var onClose: (() -> Unit)? = null

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return inflater.inflate(R.layout.dialog_call_guide, container, false)
    }

    override fun initView(view: View?) {
        // A null anchorId is logged as an empty string, so the event always carries the key.
        AnalyticsTracker.trackEvent("popup_im_program", mutableMapOf("anchor_id" to (anchorId ?: "")))
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        view?.findViewById<LinearLayoutCompat>(R.id.llCall)?.setThrottleClickListener(1000) {
            anchorId?.toIntOrNull()?.let {
                // The parsed Int is turned back into a string, so an id like "007" is sent as "7".
                CallingServiceProvider.call("unlock_program_video_call", it.toString())
            }
            dismissDialog()
        }
        view?.findViewById<ImageView>(R.id.ivClose)?.setOnClickListener { onCloseClick(this, it) }
        val rivAvatar = view?.findViewById<ImageView>(R.id.rivAvatar)
        anchorId?.toIntOrNull()?.let {
            UserRepo.getAnchorData(this, it, object : ResponseObserver<AnchorData>(null) {
                override fun handleResponse(response: BaseResponse<AnchorData>?) {
                    if (response?.isSuccess == true) {
                        val context: Context = requireContext()
                        val avatar = response.data?.anchor?.avatar
                        GlideOptionsHolder.options = null
                        if (rivAvatar != null) {
                            // Glide exceptions are caught and printed here, so a failed avatar
                            // load does not escape the response callback.
                            try {
                                if (GlideOptionsHolder.options == null) {
                                    Glide.with(context).load(avatar).into(rivAvatar)
                                } else {
                                    val builder: RequestBuilder<Drawable> = Glide.with(context).load(avatar)
                                    builder.apply(GlideOptionsHolder.options!!).into(rivAvatar)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }

                // Errors leave the avatar view unchanged.
                override fun handleError(e: Throwable?) {

                }
            })
        }
    }

    override fun parseBundle(bundle: Bundle?) {
        anchorId = bundle?.getString("anchorId")
        // as? yields null when the entry is missing or holds another type.
        programList = bundle?.getSerializable("program_item") as? ProgramList
    }

    override fun initData() {

    }

    /**
     * Passes the WRAP_CONTENT constant, -2, as a float width rate.
     */
    override fun setDialogWidthRate(): Float = WindowManager.LayoutParams.WRAP_CONTENT.toFloat()

    companion object {
        @JvmStatic
        fun onCloseClick(dialog: CallGuideDialog, view: View?) {
            dialog.dismissDialog()
            dialog.onClose?.invoke()
        }
    }
}
