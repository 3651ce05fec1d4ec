/*
 * Shows a centered dialog that offers to unlock a blurred chat photo or video, either by spending
 * coins or by going through the ad button, which routes to a task screen. parseBundle fills the
 * ids and image URL from the arguments, initData asks the server for the price, carousel and the
 * user's coin balance, and initView wires the buttons and loads the blurred preview. The coin
 * button finds the stored chat message, builds a composite unlock id and calls fetchBlurMessage. A
 * successful reply is broadcast on EventBus, and a refused one is sent to analytics with its error
 * code.
 */
package com.cb.storeui.dialog

import analytics2.AnalyticsTracker
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import imageloader.GlideOptionsHolder
import com.alibaba.android.arouter.facade.Postcard
import com.bumptech.glide.Glide
import com.cb.base.dialog.BaseCenterDialog
import com.cb.http.BaseResponse
import com.cb.http.model.DiscoverModel
import com.cb.http.model.UserModel
import com.cb.http.repository.UserRepo
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.entity.custom.AnchorContactMessage
import com.cb.rtm.im.entity.custom.BlurImageMessage
import com.cb.rtm.im.entity.custom.BlurTextMessage
import com.cb.rtm.im.entity.custom.BlurVideoMessage
import com.cb.rtm.im.entity.custom.CallVideoMessage
import com.cb.rtm.im.service.MessageService
import com.cb.storeui.R
import com.cb.storeui.databinding.DialogUnlockingAdLayoutBinding
import com.net.httpworker.entity.BlurMsgEntity
import com.net.httpworker.entity.UnLockAdCarouselBean
import com.net.httpworker.entity.profile.AccountData
import app.route.RouterHelper
import event.EventMessage
import jp.wasabeef.glide.transformations.BlurTransformation
import chat.ChatMessage
import chat.MessageContent
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import adapter.CarouselAdapter
import net.ResponseObserver
import org.greenrobot.eventbus.EventBus

/**
 * Every analytics event sent through track carries pop_code "9002" together with the anchor id
 * read from the arguments.
 */
class UnLockingAd9002Dialog : BaseCenterDialog() {
    /**
     * These fields start empty and are only filled by parseBundle; initData, initView and the
     * unlock path read them and see null or 0 until it has run.
     */
    private var image_url: String? = null
    private var anchorId: String? = null
    private var messageId: String? = null
    private var cardType: String? = null
    private var videoId: Int = 0

    /**
     * Both models are created on first use and bound to this dialog's lifecycle.
     */
    private val userModel: UserModel by lazy {
        UserModel(lifecycle)
    }

    private val discoverModel by lazy {
        DiscoverModel(lifecycle)
    }

    /**
     * This field is assigned in getRootView; any access before that, including from the network
     * callbacks, throws UninitializedPropertyAccessException.
     */
    lateinit var dialogBinding: DialogUnlockingAdLayoutBinding

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding = DialogUnlockingAdLayoutBinding.inflate(inflater)
        return dialogBinding.root
    }

    override fun initData() {
        track("unlock_photo_video")
        // The anchor id must be numeric, because toInt throws on text such as "abc", while a null
        // anchor id passes null through.
        UserRepo.sendLikeReply(anchorId?.toInt(), messageId, object :
            ResponseObserver<UnLockAdCarouselBean>(null) {
            override fun handleResponse(response: BaseResponse<UnLockAdCarouselBean>?) {
                dialogBinding.tvPrice.text = "${response?.data?.price}/coins"
                // A null response or a null carousel_info leaves the marquee without an adapter
                // and not started.
                response?.data?.carousel_info?.let {
                    dialogBinding.marqueeView.adapter = CarouselAdapter(it)
                    dialogBinding.marqueeView.startMarquee()
                }
                response?.data?.carousel_info?.run {
                    // Each pass overwrites numcoins, so the text that remains comes from the last
                    // carousel entry; an empty list leaves it unchanged.
                    this.forEach {
                        dialogBinding.numcoins.text = "${it.coins}"
                    }
                }
            }

            override fun handleError(e: Throwable?) {
            }
        })
        UserRepo.logout(null, object : ResponseObserver<AccountData>(null) {
            override fun handleResponse(response: BaseResponse<AccountData>?) {
                // If the response or its data is null, string templating shows "My coins:null".
                dialogBinding.userCoins.text = "My coins:" + "${response?.data?.diamonds}"
            }

            override fun handleError(e: Throwable?) {
            }
        })
    }


    override fun initView(view: View?) {
        dialogBinding.ivPrice.setImageResource(R.drawable.ic_comm_coin_small)
        dialogBinding.btnClose.setOnClickListener {
            onCloseClick(it)
        }
        // The no-thanks button goes down the ad path through checkAd, while the coins button
        // starts the coin unlock.
        dialogBinding.noThankBtn.setOnClickListener {
            onWatchAdClick(it)
        }
        dialogBinding.coinsBtn.setOnClickListener {
            onUnlockCoinClick(it)
        }
        // The preview is only loaded when the bundle supplied a non-empty image_url; otherwise
        // imageView3 keeps its layout content.
        image_url?.run {
            if (this.isNotEmpty()) {
                showImageBlur(this, dialogBinding.imageView3)
            }
        }
    }

    private fun onUnlockCoinClick(it: View?) {
        track("unlock_photo_video_ad_click")
        unlockBlurForCoin()
    }

    private fun onWatchAdClick(it: View?) {
            checkAd()
    }

    private fun onCloseClick(it: View?) {
        track("unlock_photo_video_close")
        dismissDialog()
    }

    override fun parseBundle(bundle: Bundle?) {
        image_url = bundle?.getString("image_url")
        anchorId = bundle?.getString("anchor_id")
        messageId = bundle?.getString("message_id")
        cardType = bundle?.getString("card_type")
        // getInt already yields 0 for a missing key, and the elvis operator covers a null bundle,
        // so videoId is never left unset.
        videoId = bundle?.getInt("video_id")?:0
        Log.e("TAG", "parseBundle: image_url:${image_url}")
        Log.e("TAG", "parseBundle: anchorId:${anchorId}")
        Log.e("TAG", "parseBundle: messageId:${messageId}")
    }

    private fun showImageBlur(imgPath: String?, imageView: ImageView?) {
        val context = context
        val options =
            ImageRequestOptions.placeholderOf(R.drawable.shape_placeholder)
                .transform(BlurTransformation(50, 1)) as ImageRequestOptions
        // The shared GlideOptionsHolder is overwritten before the null checks, so the blur options
        // are stored even when nothing gets loaded.
        GlideOptionsHolder.options = options
        // A dialog that is detached (null context) or has no target view quietly skips loading.
        if (context == null || imageView == null) {
            return
        }
        try {
            if (GlideOptionsHolder.options == null) {
                Glide.with(context!!).load(imgPath).into(imageView)
            } else {
                Glide.with(context!!).load(imgPath).apply(GlideOptionsHolder.options!!)
                    .into(imageView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    override fun setDialogWidthRate(): Float {
        return 0.9f
    }

    override fun setDialogHeightRate(): Float {
        return -1f
    }

    private fun track(event: String) {
        val args: HashMap<String, Any> = hashMapOf("pop_code" to "9002")
        // toString on a null anchorId gives the text "null", so that string is sent rather than an
        // absent value.
        args["anchor_id"] = anchorId.toString()
        AnalyticsTracker.trackEvent(event, args)
    }

    private fun trackBlurPopFuzzyEvent(popCode: String, customMsg: MessageContent) {
        if (popCode.isEmpty()) {
            return
        }
        // Only these five error codes are reported. For example, an errorCode of "9999", or an
        // empty code, sends no event.
        if (!listOf("8205", "8204", "8203", "8201", "8202").contains(popCode)) {
            return
        }
        val isBlurText = customMsg is BlurTextMessage
        val isBlurImg = customMsg is BlurImageMessage
        val isBlurVideo = customMsg is BlurVideoMessage
        val isCall = customMsg is AnchorContactMessage
        val isVideoCall = customMsg is CallVideoMessage
        // Any other content type sends nothing, because every branch below needs one of these five
        // message types to read its story fields.
        val isEventModel =
            (isBlurText || isBlurImg || isBlurVideo || isCall || isVideoCall).not()
        if (isEventModel) {
            return
        }
        val args: MutableMap<String, Any> = mutableMapOf()

        if (isBlurText) {
            (customMsg as BlurTextMessage).run {
                // Null story fields are sent as empty strings, so each key is always present for
                // the matched types.
                args["story_id"] = this.story_id ?: ""
                args["story_group_id"] = this.story_group_id ?: ""
                args["number_id"] = this.number_id ?: ""
                args["story_type"] = this.story_type ?: ""
                args["anchor_id"] = anchorId.toString()
                args["msg_flag"] = customMsg.getMsgFlag(this.icon)
            }
        } else if (isBlurVideo) {
            (customMsg as BlurVideoMessage).run {
                args["story_id"] = this.story_id ?: ""
                args["story_group_id"] = this.story_group_id ?: ""
                args["number_id"] = this.number_id ?: ""
                args["story_type"] = this.story_type ?: ""
                args["anchor_id"] = anchorId.toString()
                args["msg_flag"] = customMsg.getMsgFlag(this.icon)
            }

            (customMsg as BlurVideoMessage).run {
                // Blur video events add video_id, and blur image events add photo_id on top of the
                // shared story fields.
                args["video_id"] = this.video_id ?: ""
            }
        } else if (isBlurImg) {
            (customMsg as BlurImageMessage).run {
                args["story_id"] = this.story_id ?: ""
                args["story_group_id"] = this.story_group_id ?: ""
                args["number_id"] = this.number_id ?: ""
                args["story_type"] = this.story_type ?: ""
                args["anchor_id"] = anchorId.toString()
                args["msg_flag"] = customMsg.getMsgFlag(this.icon)
            }

            (customMsg as BlurImageMessage).run {
                args["photo_id"] = this.photo_id ?: ""
            }
        } else if (isVideoCall) {
            (customMsg as CallVideoMessage).run {
                args["story_id"] = this.story_id ?: ""
                args["story_group_id"] = this.story_group_id ?: ""
                args["number_id"] = this.number_id ?: ""
                args["story_type"] = this.story_type ?: ""
                args["anchor_id"] = anchorId.toString()
                // Video call messages always send an empty msg_flag instead of calling getMsgFlag.
                args["msg_flag"] = ""
            }
        } else if (isCall) {
            (customMsg as AnchorContactMessage).run {
                args["story_id"] = this.story_id ?: ""
                args["story_group_id"] = this.story_group_id ?: ""
                args["number_id"] = this.number_id ?: ""
                args["story_type"] = this.story_type ?: ""
                args["anchor_id"] = anchorId.toString()
                args["msg_flag"] = customMsg.getMsgFlag(this.icon)
            }
        }
        args["pop_code"] = popCode
        AnalyticsTracker.trackEvent("pop_fuzzy_msg", args)
    }

    private fun checkAd() {
        // Both the reply and the error close the dialog; only a reply whose isSuccess is true goes
        // on to the "/mine/task/activity" route.
        discoverModel.loadFunction(
            1001,
            object : ResponseObserver<Any>(null) {
                override fun handleResponse(response: BaseResponse<Any>?) {
                    dismissDialog()
                    if (response?.isSuccess == true) {
                        RouterHelper.getInstance()
                        val postcard: Postcard = RouterHelper.getInstance().build("/mine/task/activity")
                        postcard.navigation()
                    }
                }

                override fun handleError(e: Throwable?) {
                    dismissDialog()
                }
            })
    }

    // Unlock id is the message id joined with the story id of its content
    private fun getNewMessageId(message: ChatMessage?): String? {
        if (message == null) {
            return null
        }
        val chatMsg = message.content
        var storyId: String? = ""
        if (chatMsg is BlurTextMessage) {
            storyId = chatMsg.story_id
        } else if (chatMsg is BlurImageMessage) {
            storyId = chatMsg.story_id
        } else if (chatMsg is BlurVideoMessage) {
            storyId = chatMsg.story_id
        } else if (chatMsg is AnchorContactMessage) {
            storyId = chatMsg.story_id
        } else if (chatMsg is CallVideoMessage) {
            storyId = chatMsg.story_id
        }
        // For example, message_id "m1" with story_id "s9" gives "m1_s9". Other content types keep
        // the empty default and give "m1_", and a null story_id is concatenated as "m1_null".
        return message.message_id + "_" + storyId
    }

    private fun unlockBlurForCoin() {
        val messageService =
            IMCore.getService(MessageService::class.java) as MessageService
        // The lookup uses the raw messageId from the bundle, and the returned message supplies the
        // story id for the composite id.
        val u = messageService.queryMessageByMessageId(messageId)
        val msgId = getNewMessageId(u)
        // Copying the field into a local value lets the null check below smart-cast it, so the
        // call can use toInt without a null assertion.
        val anchorId = anchorId
        // No request is sent when the anchor id or the card type is missing, or when the message
        // lookup found nothing and msgId is therefore null.
        if (anchorId.isNullOrEmpty() || cardType.isNullOrEmpty() || msgId.isNullOrEmpty()) {
            return
        }
        userModel.fetchBlurMessage(
            anchorId.toInt(),
            videoId,
            msgId,
            cardType!!,
            observer(u)
        )
    }


    /**
     * The stored message u is passed in so that a refusal can be reported with its content. u is
     * non-null here, because unlockBlurForCoin returns before the request when getNewMessageId
     * gets null.
     */
    private fun observer(u: ChatMessage?): ResponseObserver<BlurMsgEntity> {
        return object : ResponseObserver<BlurMsgEntity>(null) {
            override fun handleResponse(response: BaseResponse<BlurMsgEntity>?) {
                if (response?.isSuccess == true) {
                    // Event 6216 carries the original bundle messageId rather than the composite
                    // id, together with the unlocked list from the response.
                    val eventMessage = EventMessage(
                        6216,
                        anchorId, cardType, messageId, response?.data?.list
                    )
                    EventBus.getDefault().post(eventMessage)
                } else {
                    trackBlurPopFuzzyEvent(
                        response?.errorCode ?: "",
                        u?.content!!
                    )
                }
                // Every response closes the dialog, whether or not it succeeded, while a network
                // error leaves the dialog open.
                dismissDialog()
            }

            override fun handleError(e: Throwable?) {
            }
        }
    }

    companion object {
        /**
         * These static entry points let Java or layout bindings reach the private click handlers.
         * Passing a null dialog to onWatchAdClick throws a NullPointerException because of the
         * non-null assertion.
         */
        @JvmStatic
        fun onWatchAdClick(dialog: UnLockingAd9002Dialog?, view: View?) = dialog!!.onWatchAdClick(view)

        @JvmStatic
        fun onUnlockCoinClick(dialog: UnLockingAd9002Dialog, view: View?) = dialog.onUnlockCoinClick(view)
    }
}
