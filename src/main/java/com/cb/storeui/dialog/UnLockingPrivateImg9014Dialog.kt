/*
 * Shows a centered dialog offering to unlock a blurred private image for a coin cost. parseBundle
 * supplies the anchor, resource, image and cost. initView shows the cost and the blurred image and
 * wires the buttons, while initData fills the user's coin balance and the carousel from two
 * UserRepo callbacks. The unlock button calls anchorModel.unlockResource, posts event 6213 with
 * the anchor and resource ids on success, and dismisses the dialog whatever the outcome.
 */
package com.cb.storeui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import app.ui.DialogRouter

import imageloader.GlideOptionsHolder

import com.bumptech.glide.Glide
import com.cb.base.dialog.BaseCenterDialog
import com.cb.http.BaseResponse
import com.cb.http.model.AnchorModel
import com.cb.http.repository.UserRepo
import com.cb.storeui.R
import com.cb.storeui.databinding.DialogUnlockingAdLayoutBinding
import com.library.common.ext.click as setOnSingleClickListener
import com.net.httpworker.entity.UnLockAdCarouselBean
import com.net.httpworker.entity.profile.AccountData

import event.EventMessage

import jp.wasabeef.glide.transformations.BlurTransformation

import com.bumptech.glide.request.RequestOptions as ImageRequestOptions

import adapter.CarouselAdapter

import net.ResponseObserver

import org.greenrobot.eventbus.EventBus

//解锁非公开照片弹框
class UnLockingPrivateImg9014Dialog : BaseCenterDialog() {

    lateinit var dialogBinding: DialogUnlockingAdLayoutBinding
    /**
     * Lazy and built with the dialog's lifecycle, so it is created on the first unlock click.
     */
    private val anchorModel by lazy { AnchorModel(lifecycle) }
    private var anchorId: Int? = null
    private var resourceId: Int? = null
    private var imageUrl: String? = null
    private var cost: Int = 0
    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        dialogBinding = DialogUnlockingAdLayoutBinding.inflate(inflater)
        return dialogBinding.root
    }

    override fun initData() {
        UserRepo.logout(null, object : ResponseObserver<AccountData>() {
            override fun handleResponse(response: BaseResponse<AccountData>?) {
                // A null response or data shows "My coins:null".
                dialogBinding.userCoins.text = "My coins:${
                    response?.data?.diamonds
                }"
            }

            override fun handleError(e: Throwable?) {
            }
        })
        UserRepo.sendLikeReply(anchorId,"", object : ResponseObserver<UnLockAdCarouselBean>() {
            override fun handleResponse(response: BaseResponse<UnLockAdCarouselBean>?) {
                response?.data?.carousel_info?.apply {
                    dialogBinding.marqueeView.adapter = CarouselAdapter(this)
                    dialogBinding.marqueeView.startMarquee()
                }
                // Each bean overwrites numcoins, leaving the last bean's coins shown.
                response?.data?.carousel_info?.forEach { bean ->
                    dialogBinding.numcoins.text = "${bean.coins}"
                }
            }
            override fun handleError(e: Throwable?) {

            }

        })

    }

    override fun initView(view: View?) {
        dialogBinding.apply {
            ivPrice.setImageResource(R.drawable.ic_comm_coin_small)
            tvPrice.text = cost.toString()
            showImageBlur(imageUrl, dialogBinding.imageView3)
            noThankBtn.setOnSingleClickListener {
                // Declining hands code "8503" to DialogRouter, then dismisses this dialog.
                DialogRouter.route(null, "8503")
                dismissDialog()
            }
            coinsBtn.setOnClickListener { onUnlockClick(this@UnLockingPrivateImg9014Dialog, it) }
            btnClose.setOnClickListener { onCloseClick(this@UnLockingPrivateImg9014Dialog, it) }
        }
    }

    private fun unlockImage() {
        // This check only catches a null bundle, because parseBundle's getInt gives 0 rather than
        // null for a missing key.
        if (resourceId == null || anchorId == null) {
            dismissDialog()
            return
        }
        anchorModel.unlockResource(anchorId!!, resourceId!!, 1, callback = object : ResponseObserver<Any>() {
            override fun handleError(e: Throwable?) {
                dismissDialog()
            }

            override fun handleResponse(response: BaseResponse<Any>?) {
                if (response?.isSuccess == true) {
                    // Listeners receive anchorId and resourceId as the message's arguments; a
                    // response that is not a success posts nothing.
                    EventBus.getDefault().post(EventMessage(6213, *arrayOf(anchorId, resourceId)))
                }
                // Dismissal follows any response, successful or not, just as handleError also
                // dismisses.
                dismissDialog()
            }

        })
    }

    override fun parseBundle(bundle: Bundle?) {
        anchorId = bundle?.getInt("anchor_id")
        resourceId = bundle?.getInt("resource_id")
        imageUrl = bundle?.getString("image_url")
        // A missing cost key or a null bundle shows 0 as the price.
        cost = bundle?.getInt("cost") ?: 0
    }

    override fun setDialogWidthRate(): Float {
        return 0.9f
    }

    override fun setDialogHeightRate(): Float {
        return -1f
    }

    private fun showImageBlur(imgPath: String?, imageView: ImageView?) {
        val context = this.context
        // Overwrites the shared GlideOptionsHolder.options on every call with a placeholder and a
        // BlurTransformation of radius 50 and sampling 1.
        GlideOptionsHolder.options = ImageRequestOptions.placeholderOf(R.drawable.shape_placeholder).transform(BlurTransformation(50, 1)) as ImageRequestOptions
        // Without a context or target view, nothing is loaded.
        if (context != null && imageView != null) {
            try {
                if (GlideOptionsHolder.options == null) {
                    Glide.with(context).load(imgPath).into(imageView)
                } else {
                    Glide.with(context).load(imgPath).apply(GlideOptionsHolder.options!!).into(imageView)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * These static entry points take the dialog explicitly, letting click listeners and Java
         * callers reach the private unlockImage and dismissDialog.
         */
        @JvmStatic
        fun onUnlockClick(dialog: UnLockingPrivateImg9014Dialog, view: View?) = dialog.unlockImage()

        @JvmStatic
        fun onCloseClick(dialog: UnLockingPrivateImg9014Dialog, view: View?) = dialog.dismissDialog()
    }
}
