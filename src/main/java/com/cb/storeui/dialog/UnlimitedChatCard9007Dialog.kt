/*
 * Shows a centered dialog that sells an unlimited-chat product for one anchor. parseBundle stores
 * the anchor id as text, and getRootView creates the binding. initData then sends two separate
 * requests: one fills the anchor's avatar and name, the other takes the first product and shows
 * its prices. A tap on the product opens the pay screen only once that product has arrived, and it
 * first tags the pay event source. initView also fills the chat-card count and a coloured sentence
 * from ConfigCenter.
 */
package com.cb.storeui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.cb.base.dialog.BaseCenterDialog
import com.cb.http.BaseResponse
import com.cb.http.model.UserModel
import com.cb.http.repository.ProductRepo
import com.cb.storeui.R
import com.cb.storeui.databinding.DialogUnlimitedChat9007Binding
import com.facebook.appevents.l_2
import com.library.common.user.ConfigCenter
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.ProductData
import com.net.httpworker.entity.anchor.AnchorData
import com.net.httpworker.entity.getPayEventValue
import com.net.httpworker.entity.setPayEventValue
import imageloader.GlideOptionsHolder
import net.ResponseObserver
import app.route.RouterHelper
import span.SpanTextBuilder

class UnlimitedChatCard9007Dialog : BaseCenterDialog() {
    /**
     * Null until getProductInfo receives a non-empty list; while it is null, tapping the product
     * does nothing.
     */
    private var product: Product? = null
    private val userModel by lazy { UserModel(lifecycle) }
    private lateinit var dialogBinding: DialogUnlimitedChat9007Binding
    /**
     * Defaults to "-1" when absent; getAnchorInfo parses it with toInt, which throws for
     * non-numeric text.
     */
    private lateinit var anchorId: String
    override fun setDialogWidthRate(): Float {
        return 0.9f
    }

    override fun parseBundle(bundle: Bundle?) {
        anchorId = bundle?.getString("anchorId") ?: "-1"
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        // The container is passed only for layout parameters; with attachToRoot false the view is
        // not added to it here.
        dialogBinding = DialogUnlimitedChat9007Binding.inflate(inflater, container, false)
        return dialogBinding.root
    }

    override fun initData() {
        // Each callback writes different views, so neither request depends on the other's result.
        getAnchorInfo()
        getProductInfo()
    }

    private fun getAnchorInfo() {
        userModel.getAnchorInfo(
            anchorId.toInt(),
            object : ResponseObserver<AnchorData>(null) {
                override fun handleResponse(response: BaseResponse<AnchorData>?) {
                    if (response?.isSuccess == true) {
                        val anchor = response.data?.anchor
                        val currentContext = context
                        val avatarImg = dialogBinding.avatarImg
                        // Placeholder and error image are the same round default avatar, so a
                        // missing or failed avatar URL still shows it.
                        GlideOptionsHolder.options =
                            RequestOptions.placeholderOf(R.drawable.img_round_default_avatar)
                                .error(R.drawable.img_round_default_avatar)
                        // Without a context the avatar load is skipped, but the name texts below
                        // are still set.
                        if (currentContext != null) {
                            try {
                                val options = GlideOptionsHolder.options
                                if (options == null) {
                                    Glide.with(currentContext).load(anchor?.avatar).into(avatarImg)
                                } else {
                                    Glide.with(currentContext).load(anchor?.avatar).apply(options)
                                        .into(avatarImg)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        dialogBinding.tvAnchorName.text = anchor?.nickname
                        // A null nickname is interpolated as the text "null" into the formatted
                        // string.
                        dialogBinding.tv2.text = context?.getString(R.string.str_ree_chats_forever,"${anchor?.nickname}")
                    }
                }

                // On error the layout's default name and avatar remain.
                override fun handleError(e: Throwable?) {
                }
            }
        )
    }

    private fun getProductInfo() {
        ProductRepo.getUnlimitedChatProductList(lifecycle, object :
            ResponseObserver<ProductData>(null) {
            override fun handleResponse(response: BaseResponse<ProductData>?) {
                if (response?.isSuccess == true) {
                    val productList = response.data?.list
                    // Only a non-empty list is used, and its first entry is taken, so server order
                    // decides which product is sold.
                    if (productList.isNullOrEmpty().not()) {
                        product = productList?.get(0)
                        // Unit and price are joined with no space, e.g. "$" and "9.99" give
                        // "$9.99"; the original price is shown without a unit.
                        dialogBinding.priceTv.text =
                            "${product?.display_unit}${product?.display_price}"
                        dialogBinding.originPriceTv.text = "${product?.original_price}"
                    }
                }
            }

            override fun handleError(e: Throwable?) {
            }
        })
    }

    override fun initView(view: View?) {
        dialogBinding.closeBtn.setOnClickListener {
            dismissDialog()
        }
        dialogBinding.freeChatProduct.setOnClickListener {
            // setPaySource runs before the pay screen opens, so the stored event value already has
            // order_source "free_chat" when payment starts.
            product?.let {
                setPaySource()
                RouterHelper.openPayActivity(
                    it,
                    1,
                    arrayListOf(),
                    "unlimited_chat_card"
                )
            }
        }

        // Prefixes the configured chat-card count with "x", e.g. a count of 3 gives "x3".
        dialogBinding.tvChatCardNum.text =
            StringBuilder().append("x").append(ConfigCenter.instance.getChatCardNum()).toString()
        val spanTextBuilder = SpanTextBuilder(dialogBinding.tv3)
        spanTextBuilder.append("Upgrade to chat permanently for free with ")
        // The count is concatenated with text, e.g. 5 completes the sentence as "...for free with
        // 5 girls"; the colour is set on the builder before create().
        spanTextBuilder.append(ConfigCenter.instance.getChatCardNum() + " girls")
        spanTextBuilder.setForegroundColor(l_2.n(activity, R.color.color_coin_text))
        spanTextBuilder.create()
    }

    private fun setPaySource() {
        // Reads the current pay event value, sets order_source to "free_chat" and writes it back
        // through setPayEventValue.
        getPayEventValue().apply { order_source = "free_chat" }.setPayEventValue()
    }
}
