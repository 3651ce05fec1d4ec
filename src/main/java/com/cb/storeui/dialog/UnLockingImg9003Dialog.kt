/*
 * Shows a centered pay-to-unlock dialog with a blurred contact line, a platform icon, a product
 * price and a carousel of coin entries. parseBundle fills the anchor, message, card and icon
 * fields, and initData and initView then read them. initData starts the product and carousel
 * requests, and their callbacks write into the binding, so getRootView must have inflated it
 * first. Tapping the price area passes the loaded product to the pay screen. An EventBus message
 * with code 9001, received while registered between initView and onDismiss, is re-posted with the
 * anchor data as code 6216, and the dialog then closes.
 */
package com.cb.storeui.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.BlurMaskFilter
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.MaskFilterSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import analytics2.AnalyticsTracker

import valvato.LifecycleBinder

import com.bumptech.glide.Glide
import com.cb.base.dialog.BaseCenterDialog
import com.cb.http.BaseResponse
import com.cb.http.repository.ProductRepo
import com.cb.http.repository.UserRepo
import com.cb.storeui.DialogCloseManager
import com.cb.storeui.R
import com.cb.storeui.databinding.DialogUnlockingImgLayoutBinding
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.ProductData
import com.net.httpworker.entity.UnLockAdCarouselBean
import com.net.httpworker.entity.getPayEventValue
import com.net.httpworker.entity.setPayEventValue

import adapter.CarouselAdapter

import org.greenrobot.eventbus.Subscribe as EventSubscribe

import net.ResponseObserver

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.ThreadMode

import request.RequestParams

import app.route.RouterHelper

import event.EventMessage

class UnLockingImg9003Dialog : BaseCenterDialog() {

    /**
     * Holds a code string rather than a URL: parseBundle reads it from "image_url", and initView
     * maps "1" to "4" onto platform icons.
     */
    private var image_url: String? = null
    private var anchorId: String? = null
    private var messageId: String? = null
    lateinit var dialogBinding: DialogUnlockingImgLayoutBinding
    private var videoId: Int = -1
    /**
     * Stays null until getProductInfo succeeds with a non-empty list, so the pay click does
     * nothing while it is null.
     */
    private var product: Product? = null
    private val dialogCloseManager by lazy { DialogCloseManager(this) }
    private var cardType: String? = null

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        dialogBinding = DialogUnlockingImgLayoutBinding.inflate(inflater)
        return dialogBinding.root
    }

    override fun initData() {
        track("unlock_photo_video")
        getProductInfo()

        // anchorId arrives as a string and is converted to Int here; a null anchorId passes null.
        UserRepo.sendLikeReply(anchorId?.toInt(), messageId, object : ResponseObserver<UnLockAdCarouselBean>() {
            override fun handleResponse(response: BaseResponse<UnLockAdCarouselBean>?) {
                response?.data?.carousel_info?.apply {
                    dialogBinding.marqueeView.adapter = CarouselAdapter(this)
                    dialogBinding.marqueeView.startMarquee()
                }
                // Each bean overwrites the label, so the last bean's coins stay shown; an empty or
                // missing list leaves it unchanged.
                response?.data?.carousel_info?.forEach { bean ->
                    dialogBinding.numcoins.text = "${bean.coins}"
                }
            }
            override fun handleError(e: Throwable?) {
            }
        })
    }

    override fun initView(view: View?) {
        // Registration here pairs with unregister in onDismiss, and onReceiveEvent only fires
        // between the two.
        EventBus.getDefault().register(this)
        dialogBinding.noThankBtn.setOnClickListener { onCloseClick(this, it) }

        dialogBinding.linearLayout.setOnClickListener {
            product?.let {
                // Runs before openPayActivity so that the pay screen reads the order source set
                // here.
                setPaySource()
                RouterHelper.openPayActivity(it, 1, arrayListOf(), "unlock_contact")
            }
        }

        // A fixed string is drawn blurred, so the line shows text that cannot be read.
        makeTextBlur("12328323266", dialogBinding.tvContactInfo)

        if (!image_url.isNullOrEmpty()) {
            // Any other non-empty code falls back to the Twitter icon; a null or empty code loads
            // no icon at all.
            val imgIcon: Int = when (image_url) {
                "1" -> R.drawable.ic_twitter
                "2" -> R.drawable.ic_facebook
                "3" -> R.drawable.ic_whatsapp
                "4" -> R.drawable.ic_instagram
                else -> R.drawable.ic_twitter
            }
            activity?.let {
                try {
                    // The same drawable serves as both placeholder and source, and dontAnimate
                    // skips Glide's crossfade.
                    Glide.with(it as Context).load(imgIcon).placeholder(imgIcon).dontAnimate().into(dialogBinding.ivContactIcon)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun getProductInfo() {
        val param = RequestParams()
        param.put(13, "product_type")
        ProductRepo.productService.getGoodsPopupProducts(param.build()).compose(LifecycleBinder(lifecycle)).subscribe(object : ResponseObserver<ProductData>() {
            override fun handleResponse(response: BaseResponse<ProductData>?) {
                if (response?.isSuccess == true) {
                    val productArray = response.data?.list
                    if (!productArray.isNullOrEmpty()) {
                        // Only the first product of the returned list is kept and shown.
                        product = productArray[0]

                        dialogBinding.apply {
                            // Unit and price are joined with no space, e.g. unit "$" and price
                            // "4.99" give "$4.99"; a null field prints "null".
                            priceTv.text = "${product?.display_unit}${product?.display_price}"
                            originPriceTv.text = "${product?.original_price}"
                        }
                    }
                }
            }
            override fun handleError(e: Throwable?) {
            }
        })
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: EventMessage) {
        if (event.code == 9001) {
            // The spread array passes four values, anchorId, cardType, messageId and null, as the
            // message's arguments.
            val msg = EventMessage(6216, *arrayOf(anchorId,cardType,messageId,null))
            EventBus.getDefault().post(msg)
            track("unlock_photo_video_unlocked_click")
            dismissDialog()
        }
    }

    private fun makeTextBlur(text: String, textView: TextView?) {
        // BlurMaskFilter is not drawn under hardware acceleration, so the view is switched to a
        // software layer before the span is set.
        textView?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        val s = SpannableString(text)
        val mf = MaskFilterSpan(BlurMaskFilter(15f, BlurMaskFilter.Blur.NORMAL))
        s.setSpan(mf, 0, s.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        textView?.text = s
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        EventBus.getDefault().unregister(this)
    }

    private fun setPaySource() {
        val currentValue = getPayEventValue()
        currentValue.order_source = "im_unlock_contact"
        setPayEventValue(currentValue)
    }

    override fun setDialogWidthRate(): Float {
        return 0.9f
    }

    override fun setDialogHeightRate(): Float {
        return -1f
    }


    private fun track(eventName: String) {
        val params = hashMapOf("pop_code" to "9003")
        // A null anchorId is sent as the string "null".
        params["anchor_id"] = anchorId.toString()
        AnalyticsTracker.trackEvent(eventName, params)
    }

    override fun parseBundle(bundle: Bundle?) {
        image_url = bundle?.getString("image_url")
        anchorId = bundle?.getString("anchor_id")
        messageId = bundle?.getString("message_id")
        cardType = bundle?.getString("card_type")
        // Bundle.getInt returns 0 for a missing key, so -1 results only when the bundle itself is
        // null.
        videoId = bundle?.getInt("video_id") ?: -1
    }

    companion object {
        @JvmStatic
        fun onCloseClick(dialog: UnLockingImg9003Dialog, view: View?) {
            // Closing goes through DialogCloseManager with code 9003 before the close event is
            // tracked.
            dialog.dialogCloseManager.closeDialog(9003, null)
            dialog.track("unlock_photo_video_close")
        }
    }
}
