/*
 * Shows a centered dialog that offers to unlock a blurred chat message by spending cards.
 * parseBundle stores the image URL, anchor id, message id, card type and video id in fields, and
 * every later step reads them. initView shows the blurred preview and wires the buttons. initData
 * sends analytics and two requests that fill in the price, carousel, coin bonus and the user's
 * card count. The coins button goes through onUnlockCoinsClick to unlockBlurForCoin; a successful
 * fetchBlurMessage posts an EventBus event, a failed one records analytics, and both responses
 * dismiss the dialog.
 */
package com.cb.storeui.dialog

import analytics2.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.cb.base.dialog.BaseCenterDialog
import com.cb.http.BaseResponse
import com.cb.http.model.UserModel
import com.cb.http.repository.UserRepo
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.entity.custom.AnchorContactMessage
import com.cb.rtm.im.entity.custom.BlurImageMessage
import com.cb.rtm.im.entity.custom.BlurTextMessage
import com.cb.rtm.im.entity.custom.BlurVideoMessage
import com.cb.rtm.im.entity.custom.CallVideoMessage
import com.cb.rtm.im.service.MessageService
import com.cb.storeui.DialogCloseManager
import com.cb.storeui.R
import com.cb.storeui.databinding.DialogUnlockingLayoutBinding
import com.library.common.ext.click as onClick
import com.net.httpworker.entity.BlurMsgEntity
import com.net.httpworker.entity.UnLockAdCarouselBean
import com.net.httpworker.entity.profile.AccountData
import imageloader.GlideOptionsHolder
import event.EventMessage
import jp.wasabeef.glide.transformations.BlurTransformation
import chat.ChatMessage
import chat.MessageContent
import adapter.CarouselAdapter
import net.ResponseObserver
import org.greenrobot.eventbus.EventBus

class UnLocking9001Dialog : BaseCenterDialog() {
    lateinit var dialogBinding: DialogUnlockingLayoutBinding
    /**
     * Built lazily with the dialog's lifecycle, so it exists only once the unlock button is used.
     */
    private val userModel by lazy { UserModel(lifecycle) }
    private val dialogCloseManager by lazy { DialogCloseManager(this) }
    private var image_url: String? = null
    private var messageId: String? = null
    private var anchorId: String? = null
    private var cardType: String? = null
    /**
     * Stays 0 when the bundle has no "video_id", and is sent to fetchBlurMessage as is.
     */
    private var videoId: Int = 0


    /**
     * Every event carries pop_code "9001". A null anchorId becomes the text "null" through
     * Kotlin's nullable toString.
     */
    private fun track(event: String) {
        val map = hashMapOf<String, String?>().apply {
            put("pop_code", "9001")
            put("anchor_id", anchorId.toString())
        }
        AnalyticsTracker.trackEvent(event, map)
    }

    /**
     * Records "pop_fuzzy_msg" only when the error code is 8201 to 8205 and the message is one of
     * the five blurred or contact types. Any other code or type returns without tracking anything.
     */
    private fun trackBlurPopFuzzyEvent(popCode: String, customMsg: MessageContent) {
        if (popCode.isEmpty()) {
            return
        }
        if (popCode == "8205"
            || popCode == "8204"
            || popCode == "8203"
            || popCode == "8201"
            || popCode == "8202"
        ) {
            if (customMsg !is BlurTextMessage
                && customMsg !is BlurImageMessage
                && customMsg !is BlurVideoMessage
                && customMsg !is AnchorContactMessage
                && customMsg !is CallVideoMessage
            ) {
                return
            }
            // All five branches share the story fields and anchor_id. Only the video and image
            // variants add their own id.
            val map = mutableMapOf<String, Any>()
            if (customMsg is BlurTextMessage) {
                map.put("story_id", customMsg.story_id ?: "")
                map.put("story_group_id", customMsg.story_group_id ?: "")
                map.put("number_id", customMsg.number_id ?: "")
                map.put("story_type", customMsg.story_type ?: "")
                map.put("anchor_id", anchorId.toString())
                map.put("msg_flag", customMsg.getMsgFlag(customMsg.icon))
            } else if (customMsg is BlurVideoMessage) {
                map.put("story_id", customMsg.story_id ?: "")
                map.put("story_group_id", customMsg.story_group_id ?: "")
                map.put("number_id", customMsg.number_id ?: "")
                map.put("story_type", customMsg.story_type ?: "")
                map.put("anchor_id", anchorId.toString())
                map.put("msg_flag", customMsg.getMsgFlag(customMsg.icon))
                map.put("video_id", (customMsg.video_id ?: ""))
            } else if (customMsg is BlurImageMessage) {
                map.put("story_id", customMsg.story_id ?: "")
                map.put("story_group_id", customMsg.story_group_id ?: "")
                map.put("number_id", customMsg.number_id ?: "")
                map.put("story_type", customMsg.story_type ?: "")
                map.put("anchor_id", anchorId.toString())
                map.put("msg_flag", customMsg.getMsgFlag(customMsg.icon))
                map.put("photo_id", (customMsg.photo_id ?: ""))
            } else if (customMsg is CallVideoMessage) {
                map.put("story_id", customMsg.story_id ?: "")
                map.put("story_group_id", customMsg.story_group_id ?: "")
                map.put("number_id", customMsg.number_id ?: "")
                map.put("story_type", customMsg.story_type ?: "")
                map.put("anchor_id", anchorId.toString())
                // Call-video messages send an empty flag instead of one derived from an icon.
                map.put("msg_flag", "")
            } else if (customMsg is AnchorContactMessage) {
                map.put("story_id", customMsg.story_id ?: "")
                map.put("story_group_id", customMsg.story_group_id ?: "")
                map.put("number_id", customMsg.number_id ?: "")
                map.put("story_type", customMsg.story_type ?: "")
                map.put("anchor_id", anchorId.toString())
                map.put("msg_flag", customMsg.getMsgFlag(customMsg.icon))
            }
            map.put("pop_code", popCode)
            AnalyticsTracker.trackEvent("pop_fuzzy_msg", map)

        }
        return
    }

    /**
     *  生成新的messageId，"messageId_storyId"
     * */
    private fun getNewMessageId(message: ChatMessage?): String? {
        // A null message gives null, so unlockBlurForCoin stops here. Example: message_id "abc"
        // with a BlurImageMessage whose story_id is "s7" gives "abc_s7". An unrecognised content
        // type gives "abc_", and a null story_id is concatenated as "null".
        return message?.run {
            val range = when (val customMsg = content) {
                is BlurTextMessage -> customMsg.story_id
                is BlurImageMessage -> customMsg.story_id
                is BlurVideoMessage -> customMsg.story_id
                is AnchorContactMessage -> customMsg.story_id
                is CallVideoMessage -> customMsg.story_id
                else -> ""
            }
            return message_id + "_" + range
        }
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        dialogBinding = DialogUnlockingLayoutBinding.inflate(inflater)
        return dialogBinding.root
    }

    override fun setDialogHeightRate(): Float {
        return -1f
    }

    override fun setDialogWidthRate(): Float {
        return 0.9f
    }

    /**
     * Must run before initView and initData, because both read these fields.
     */
    override fun parseBundle(bundle: Bundle?) {
        image_url = bundle?.getString("image_url")
        anchorId = bundle?.getString("anchor_id")
        messageId = bundle?.getString("message_id")
        cardType = bundle?.getString("card_type")
        // Bundle.getInt returns 0 for a missing key, and a null bundle falls back to 0 through the
        // elvis operator.
        videoId = bundle?.getInt("video_id")?:0

    }

    override fun initView(view: View?) {
        dialogBinding.ivPrice.setImageResource(R.drawable.ic_chat_card_white)
        dialogBinding.noThankBtn.onClick {
            // Closes through DialogCloseManager with code 9001 first, then records the close
            // event.
            dialogCloseManager.closeDialog(9001, null)
            track("unlock_photo_video_close")
        }
        // Goes through the companion helper so the click is tracked before the unlock request
        // starts.
        dialogBinding.coinsBtn.setOnClickListener { onUnlockCoinsClick(this, it) }

        if (!image_url.isNullOrEmpty()) {
            showImageBlur(image_url, dialogBinding.imageView3)
        }
    }

    private fun showImageBlur(imgPath: String?, imageView: ImageView?) {
        // Overwrites the shared holder's options with a placeholder and BlurTransformation(radius
        // 50, sampling 1). Any other reader of GlideOptionsHolder sees these options afterwards.
        GlideOptionsHolder.options = RequestOptions.placeholderOf(R.drawable.shape_placeholder)
            .transform(BlurTransformation(50, 1)) as RequestOptions
        context?.let { context ->
            imageView?.let { imageView ->
                try {
                    GlideOptionsHolder.options?.let {
                        Glide.with(context).load(imgPath).apply(it).into(imageView)
                    } ?: Glide.with(context).load(imgPath).into(imageView)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }

    override fun initData() {
        //消息埋点pop_code 9001 记录
        track("unlock_photo_video")

        // A missing anchorId is passed as null. A non-numeric one makes toInt throw before the
        // request is sent.
        UserRepo.sendLikeReply(anchorId?.toInt(), messageId, observer = object :
                ResponseObserver<UnLockAdCarouselBean>(null) {
                override fun handleResponse(response: BaseResponse<UnLockAdCarouselBean>?) {
                    // Example: card_price 30 shows "30/cards". A null response shows "null/cards".
                    dialogBinding.tvPrice.text = "${response?.data?.card_price}" + "/cards"
                    response?.data?.carousel_info?.let {
                        dialogBinding.marqueeView.setAdapter(CarouselAdapter(it))
                        dialogBinding.marqueeView.startMarquee()
                    }
                    // Each carousel item overwrites the same text view, so only the last item's
                    // coins remain. Example: coins 5 then 10 gives "+10".
                    response?.data?.carousel_info?.forEach {
                        dialogBinding.numcoins.text = "+" + it.coins
                    }

                }

                // Errors are ignored, and the price and carousel keep their layout defaults.
                override fun handleError(e: Throwable?) {
                }
            })


        // The AccountData result only fills the card count label. Example: card_num 3 shows "My
        // card:3".
        UserRepo.logout(
            activity = null,
            subscribe = object : ResponseObserver<AccountData>(null) {
                override fun handleResponse(response: BaseResponse<AccountData>?) {
                    dialogBinding.userCoins.text = "My card:" + response?.data?.card_num

                }

                override fun handleError(e: Throwable?) {
                }


            })
    }

    private fun unlockBlurForCoin() {
        // Looks up the locally stored message by the id from the bundle. Its content supplies the
        // story id and, on failure, the analytics fields.
        val message = IMCore.getService(MessageService::class.java).queryMessageByMessageId(messageId)
        getNewMessageId(message)?.let { newMessageId ->
            if (!anchorId.isNullOrEmpty() && !cardType.isNullOrEmpty() && !newMessageId.isNullOrEmpty()) {
                userModel.fetchBlurMessage(
                    anchorId?.toInt()!!,
                    videoId,
                    newMessageId,
                    cardType!!,
                    observer(message)
                )
            }
        }
    }

    /**
     * Captures the looked-up message so that a failed response can report its story fields.
     */
    private fun observer(u: ChatMessage?): ResponseObserver<BlurMsgEntity> {
        return object : ResponseObserver<BlurMsgEntity>(null) {
            override fun handleResponse(response: BaseResponse<BlurMsgEntity>?) {
                if (response?.isSuccess == true) {
                    //发送解模糊消息
                    val event = EventMessage(
                        6216,
                        anchorId, cardType, messageId, response.data?.list
                    )
                    EventBus.getDefault().post(event)
                } else {
                    // The server error code is reused as the pop code, so only codes 8201 to 8205
                    // produce an event.
                    trackBlurPopFuzzyEvent(
                        response?.errorCode ?: "",
                        u?.content!!)
                }
                // Dismisses after both success and failure responses. A network error goes to
                // handleError instead and leaves the dialog open.
                dismissDialog()

            }

            override fun handleError(e: Throwable?) {
            }

        }
    }

    companion object {
        @JvmStatic
        fun onUnlockCoinsClick(dialog: UnLocking9001Dialog, view: View?) {
            dialog.track("unlock_photo_video_unlocked_click")
            dialog.unlockBlurForCoin()
        }
    }
}
