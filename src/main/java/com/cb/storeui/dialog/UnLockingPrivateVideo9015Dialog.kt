/*
 * Shows a centered dialog that offers to unlock a private video, with a blurred preview, the
 * unlock cost, the user's card balance and a scrolling carousel. parseBundle fills the ids, image
 * URL and cost. getRootView creates the binding. initView and initData then read both, so those
 * calls must come in that order. The unlock button calls unlockVideo, which posts an EventBus
 * message only on a successful response and closes the dialog on every path.
 */
package com.cb.storeui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import adapter.CarouselAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.cb.base.dialog.BaseCenterDialog
import com.cb.http.BaseResponse
import com.cb.http.model.AnchorModel
import com.cb.http.repository.UserRepo
import com.cb.storeui.DialogCloseManager
import com.cb.storeui.R
import com.cb.storeui.databinding.DialogUnlockingLayoutBinding
import com.library.common.ext.click as onClick
import com.net.httpworker.entity.UnLockAdCarouselBean
import com.net.httpworker.entity.UserData
import event.EventMessage
import imageloader.GlideOptionsHolder
import jp.wasabeef.glide.transformations.BlurTransformation
import net.ResponseObserver
import org.greenrobot.eventbus.EventBus

class UnLockingPrivateVideo9015Dialog : BaseCenterDialog() {
    /**
     * Set in getRootView; because it is lateinit, any access before that throws.
     */
    lateinit var dialogBinding: DialogUnlockingLayoutBinding
    private val anchorModel by lazy { AnchorModel(lifecycle) }
    /**
     * Bundle.getInt yields 0 for an absent key, so these ids are null only when no bundle was
     * passed at all.
     */
    private var anchorId: Int? = null
    private var resourceId: Int? = null
    /**
     * Stays 0 when there is no bundle or no cost key; initView shows it as the price text.
     */
    private var cost: Int = 0
    private var imageUrl: String? = null
    private val dialogCloseManager by lazy {
        DialogCloseManager(this)
    }

    // Loads the image blurred, with a placeholder while it loads
    private fun showImageBlur(imgPath: String?, imageView: ImageView?) {
        val currentContext = context
        // The options are written to GlideOptionsHolder and read straight back, so this load uses
        // the placeholder plus a blur of radius 50 and sampling 1.
        GlideOptionsHolder.options = RequestOptions.placeholderOf(R.drawable.shape_placeholder)
            .transform(BlurTransformation(50, 1))
        // With no attached context or no target view the method does nothing; Glide exceptions are
        // only printed.
        if (currentContext != null && imageView != null) {
            try {
                val options = GlideOptionsHolder.options
                if (options == null) {
                    Glide.with(currentContext).load(imgPath).into(imageView)
                } else {
                    Glide.with(currentContext).load(imgPath).apply(options).into(imageView)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun unlockVideo() {
        if (resourceId != null && anchorId != null) {
            // The non-null assertions are backed by the check above; resourceType is sent as 2.
            anchorModel.unlockResource(anchorId!!, resourceId!!,
                resourceType = 2, object : ResponseObserver<Any>(null) {
                    override fun handleResponse(response: BaseResponse<Any>?) {
                        // Tell listeners that the resource has been unlocked
                        if (response?.isSuccess == true)
                            EventBus.getDefault()
                                .post(
                                    EventMessage(
                                        6214,
                                        *arrayOf(anchorId, resourceId)
                                    )
                                )
                        // Dismissal follows any response, so a failed unlock closes the dialog
                        // without posting the event.
                        dismissDialog()
                    }

                    override fun handleError(e: Throwable?) {
                        dismissDialog()
                    }

                })
        } else dismissDialog()
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        dialogBinding = DialogUnlockingLayoutBinding.inflate(inflater)
        return dialogBinding.root
    }

    override fun initData() {
        // imageUrl and anchorId come from parseBundle, so it must have run before this.
        showImageBlur(imageUrl, dialogBinding.imageView3)
        // Only a response updates the balance text; an error leaves the layout's default text.
        UserRepo.getUserData(null, object : ResponseObserver<UserData>(null) {
            override fun handleResponse(response: BaseResponse<UserData>?) {
                dialogBinding.userCoins.text = StringBuilder().append("My card:").append(
                    response?.data?.card_num
                ).toString()
            }

            override fun handleError(e: Throwable?) {
            }
        })
        UserRepo.sendLikeReply(anchorId, "", object : ResponseObserver<UnLockAdCarouselBean>(null) {
            override fun handleResponse(response: BaseResponse<UnLockAdCarouselBean>?) {
                // Without carousel data the marquee is never given an adapter and the price text
                // stays unchanged.
                response?.data?.carousel_info?.let {
                    dialogBinding.marqueeView.setAdapter(CarouselAdapter(it))
                    dialogBinding.marqueeView.startMarquee()
                }
                // Each item overwrites numcoins, so the last item's card_price is what stays
                // visible: prices 10 then 20 leave "20".
                response?.data?.carousel_info?.forEach {
                    dialogBinding.numcoins.setText(it.card_price.toString())
                }
            }

            override fun handleError(e: Throwable?) {
            }
        })
    }

    override fun setDialogHeightRate(): Float {
        return -1f
    }

    override fun setDialogWidthRate(): Float {
        return 0.9f
    }

    override fun initView(view: View?) {
        dialogBinding.ivPrice.setImageResource(R.drawable.ic_chat_card_white)
        // Shows cost as plain digits, e.g. 30 becomes "30", or "0" when no cost was passed.
        dialogBinding.tvPrice.text = cost.toString()
        dialogBinding.noThankBtn.onClick {
            // Reports the decline to DialogCloseManager under id 9015 before this dialog dismisses
            // itself.
            dialogCloseManager.closeDialog(9015, null)
            dismissDialog()
        }
        // No guard stops repeat taps, so each tap starts another unlock request until a response
        // dismisses the dialog.
        dialogBinding.coinsBtn.setOnClickListener {
            unlockVideo()
        }
    }

    override fun parseBundle(bundle: Bundle?) {
        anchorId = bundle?.getInt("anchor_id")
        resourceId = bundle?.getInt("resource_id")
        imageUrl = bundle?.getString("image_url")
        // The elvis fallback gives 0 when the bundle itself is null.
        cost = bundle?.getInt("cost") ?: 0
    }

}
