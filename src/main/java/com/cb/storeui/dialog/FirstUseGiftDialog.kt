/*
 * Shows a non-cancelable first-purchase offer dialog for one Product, with an optional countdown
 * and a host card loaded from the network. showPopupWindow packs source and product into a Bundle
 * and shows the dialog; initView reads product, so parseBundle must have filled it first. initData
 * requests home data, and the first list entry becomes the host's name, status and either a
 * picture or a looping muted video. Tapping the product card starts the charge flow, the close
 * button goes through DialogCloseManager, and dismissDialog stops the countdown and releases the
 * player.
 */
package com.cb.storeui.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import player.PlayerConfig
import imageloader.GlideOptionsHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cb.http.BaseResponse
import com.cb.http.repository.HomeRepo
import com.cb.storeui.DialogCloseManager
import com.cb.storeui.R
import com.cb.storeui.base.BaseChargeDialog
import com.cb.storeui.databinding.DialogFirstUseBinding
import com.library.common.ext.gone
import com.ui.view.CountDownView
import com.library.common.ext.visible
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.SayHiBean
import com.net.httpworker.entity.SayHiData
import com.net.httpworker.entity.payEventValue
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import videocallback.SimpleVideoCallback
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import app.product.CountdownState
import videomanager.VideoPlayerManager
import videooption.VideoOptionBuilder
import org.json.JSONArray
import org.json.JSONObject
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import analytics2.AnalyticsTracker
import net.ResponseObserver

class FirstUseGiftDialog : BaseChargeDialog() {
    private lateinit var binding: DialogFirstUseBinding
    private val dialogCloseManager: DialogCloseManager by lazy { DialogCloseManager(this) }
    private var product: Product? = null
    private var anchorId: String? = null
    /**
     * Empty when the bundle has no "source"; it is passed on to closeDialog and goRecharge.
     */
    private var mSource: String = ""

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogFirstUseBinding.inflate(inflater)
        return binding.root
    }

    override fun initView(view: View?) {
        // The dialog cannot be closed with back or an outside tap, so it only closes from the
        // close button, the product card or a successful payment.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        binding.cslProductLayout.setOnClickListener {
            product?.let {
                goChargeProduct(it)
            }
            // Closes after any tap on the card, even when product is null and no charge starts.
            dismissDialog()
        }
        binding.ivClose.setOnClickListener {
            trackPayEvent("pop_recharge_close")
            // 8303 matches the pop_code that trackPayEvent reports for this dialog.
            dialogCloseManager.closeDialog(8303, mSource)
        }
        binding.tvProductName.text = product?.name
        binding.tvProductPrice.text = "${product?.display_unit}${product?.display_price}"
        // Both a null discount and an empty one hide the badge.
        if (product?.discount.isNullOrEmpty()) {
            binding.discountTv.gone()
        } else {
            binding.discountTv.visible()
            binding.discountTv.text = product?.discount
        }
        processCountDown(binding)
    }

    override fun initData() {
        getAnchorInfo()
    }

    override fun payFinish(successful: Boolean) {
        if (successful) {
            dismissDialog()
        }
    }

    override fun parseBundle(bundle: Bundle?) {
        mSource = bundle?.getString("source") ?: ""
        product = bundle?.getParcelable("product")
    }

    override fun reportCallLocation() {
    }

    override fun dismissDialog() {
        super.dismissDialog()
        // Stops the timer and frees the player so neither keeps running once the dialog is gone.
        binding.tvCountDown.stop()
        binding.anchorVideo.release()
    }

    private fun trackPayEvent(eventName: String) {
        // payEventValue is a shared object, so when product is null the item fields keep whatever
        // values an earlier event left, and only packages_show_v1 is reset to an empty array.
        val payEvent = payEventValue
        payEvent.pop_type = "first_sku_popup"
        payEvent.pop_code = "8303"
        val packagesShowV1 = JSONArray()
        product?.let {
            payEvent.item_id = it.id.toString()
            payEvent.item_name = it.name
            payEvent.item_money_amount = it.goo_price
            val packageObj = JSONObject()
            // Each package field goes through toString, so a null id, name or price is written as
            // the text "null".
            packageObj.put("package_id", product?.id.toString())
            packageObj.put("package_name", product?.name.toString())
            packageObj.put("package_price", product?.goo_price.toString())
            packagesShowV1.put(packageObj)
        }
        payEvent.packages_show_v1 = packagesShowV1
        AnalyticsTracker.trackEvent(eventName, payEvent.toMap())
    }

    /**
     * 从接口获取首次充值赛道的主播信息
     */
    private fun getAnchorInfo() {
        HomeRepo.fetchHome(this, object : ResponseObserver<SayHiData>(null) {
            override fun handleResponse(response: BaseResponse<SayHiData>?) {
                response?.data?.let { data ->
                    data.list?.takeIf { it.isNotEmpty() }?.first()?.let { processData(it) } ?: run {
                        binding.rivAnchorAvatar.visible()
                        binding.rivAnchorAvatar.setImageResource(R.drawable.img_rect_default_avatar)
                    }
                }
            }

            // Errors are ignored, so the host card keeps its layout defaults.
            override fun handleError(e: Throwable?) {
            }
        })
    }

    private fun processCountDown(binding: DialogFirstUseBinding) {
        // countDown is compared with the current time in seconds, so it acts as an end time in
        // seconds. For example, countDown 1000 at 940 s gives 60 s, and the view starts at 60000
        // ms; a null value gives 0 and hides the row.
        val endTimer = CountdownState.countDown?.minus(System.currentTimeMillis() / 1000) ?: 0L
        if (endTimer <= 0) {
            binding.llCountDown.gone()
        } else {
            binding.llCountDown.visible()
            binding.tvCountDown.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_dialog_main_text))
            binding.tvCountDown.setTextColonColor(ContextCompat.getColor(requireActivity(), R.color.color_dialog_main_text))
            // The listener's only job is to hide the countdown row when the timer ends.
            binding.tvCountDown.setOnTickListener(CountdownTickListener(binding))
            binding.tvCountDown.start(endTimer * 1000)
        }
    }

    private fun processData(bean: SayHiBean) {
        anchorId = bean.id.toString()
        binding.tvAnchorName.text = bean.nickname
        binding.tvAnchorId.text = "@${bean.id}"
        // Codes 1, 2 and 3 map to offline, busy and online; any other value leaves the status
        // image unchanged.
        when (bean.online) {
            1 -> binding.ivAnchorOnlineStatus.setImageResource(R.drawable.ic_label_offline)
            2 -> binding.ivAnchorOnlineStatus.setImageResource(R.drawable.ic_label_busy)
            3 -> binding.ivAnchorOnlineStatus.setImageResource(R.drawable.ic_label_online)
        }
        // Any resource_type other than "pic" is treated as a video, and the avatar field is used
        // as its URL.
        if (bean.resource_type == "pic") {
            binding.rivAnchorAvatar.visible()
            val hostActivity = activity
            val avatar = bean.avatar
            val avatarView = binding.rivAnchorAvatar
            val placeholderId = R.drawable.img_rect_default_avatar
            // shared options: default avatar as placeholder and error image
            GlideOptionsHolder.options = ImageRequestOptions.placeholderOf(placeholderId).error(placeholderId)
            if (hostActivity != null && avatarView != null) {
                try {
                    if (GlideOptionsHolder.options == null) {
                        Glide.with(hostActivity as Context).load(avatar).into(avatarView)
                    } else {
                        val builder: RequestBuilder<Drawable> = Glide.with(hostActivity as Context).load(avatar)
                        builder.apply(GlideOptionsHolder.options!!).into(avatarView)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            binding.flVideoContainer.visible()
            binding.progressBar.visible()
            loadVideo(bean.avatar)
        }
    }

    private fun loadVideo(url: String?) {
        // The player backend is set globally before the video options are built for anchorVideo.
        PlayerConfig.playerManagerClass = Exo2PlayerManager::class.java
        VideoPlayerManager.instance().setNeedMute(true)
        VideoOptionBuilder()
            .setIsTouchWiget(false)
            .setUrl(url)
            .setLooping(true)
            .setCacheWithPlay(true)
            .setRotateViewAuto(true)
            .setLockLand(true)
            .setPlayTag("Anchor")
            .setNeedLockFull(false)
            .setVideoAllCallBack(object : SimpleVideoCallback() {
                override fun onPrepared(url: String?, vararg objects: Any?) {
                    // Mute is applied again once the player is prepared.
                    VideoPlayerManager.instance().setNeedMute(true)
                    // The spinner made visible in processData stays until the video is ready.
                    binding.progressBar.gone()
                }
            })
            .build(binding.anchorVideo)
        GSYVideoType.setShowType(4)
        GSYVideoType.setRenderType(0)
        binding.anchorVideo.startPlayLogic()
    }

    /**
     * Public entry point; the "pop_recharge" event is logged after showDialog is called.
     */
    fun showPopupWindow(context: Context, source: String?, product: Product) {
        val bundle = Bundle()
        bundle.putString("source", source)
        bundle.putParcelable("product", product)
        showDialog(context, bundle)
        trackPayEvent("pop_recharge")
    }

    /**
     * The listener is told first, then the event is logged, and the dialog closes here only when
     * goRecharge returns true.
     */
    private fun goChargeProduct(product: Product) {
        listener?.goCharge(product)
        trackPayEvent("pop_recharge_continue")
        if (goRecharge(mSource, product)) {
            dismissDialog()
        }
    }

    /**
     * onTick does nothing; only the end of the timer changes the UI.
     */
    internal class CountdownTickListener(private val binding: DialogFirstUseBinding) : CountDownView.OnTickListener {
        override fun onTick() {

        }

        override fun onFinish() {
            binding.llCountDown.gone()
        }
    }
}
