/*
 * Backs an anchor's profile screen with LiveData fields that views observe. getUserProfile loads
 * the profile and call price. like() toggles the liked flag and adjusts the like count locally
 * once the server accepts. Gift sending runs in three steps: sendGiftMessageToServer calls the
 * gift service, GiftSendCallback builds a chat message, stores it and calls sendMessage, and
 * GiftMessageCallback sets the message status from the server's reply. Status writes to the
 * message store run on a background thread. LiveData values are set directly, which Android allows
 * only on the main thread.
 */
package com.cb.home

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.cb.base.framework.BaseNoUIPresenter
import com.cb.http.BaseResponse
import com.cb.http.model.UserModel
import com.cb.http.repository.CallRepo
import com.cb.http.repository.MessageRepo
import com.cb.http.repository.ReportRepo
import com.cb.http.repository.UserRepo
import com.cb.router.provider.GiftServiceProvider
import com.cb.router.service.gift.ISendGiftCallback
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.entity.Status
import com.cb.rtm.im.entity.custom.GiftSendMessage
import com.cb.rtm.im.entity.custom.IntimateUpgradeMessage
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.MessageService
import com.library.common.handler.ThreadPool
import com.library.common.tool.GsonUtils
import com.net.httpworker.entity.CallPriceData
import com.net.httpworker.entity.GiftsBean
import com.net.httpworker.entity.anchor.AnchorCommentEntity
import com.net.httpworker.entity.anchor.AnchorData
import chat.ChatMessage
import session.UserSession
import org.json.JSONObject
import net.ResponseObserver

class AnchorHomePresenter :BaseNoUIPresenter() {
    companion object {
        /**
         * Lives in the companion, so all presenters share it; each presenter's start attaches its
         * own LikeChangeObserver, so any value set here reaches every started presenter.
         */
        private val likeLiveData: MutableLiveData<Int> by lazy {MutableLiveData<Int>()}

        private class LikeChangeObserver(
            private val presenter: AnchorHomePresenter
        ) : Observer<Int> {
            /**
             * Repeats the like branch of like(): 1 means liked, and anything else, null included,
             * means not liked. The count moves by one in the matching direction, so 10 becomes 11
             * on like and 9 on unlike. A missing count becomes 1 or 0. Unlike like(), it does not
             * post likeNumData.
             */
            override fun onChanged(integer: Int?) {
                presenter.isLiked = integer?.equals(1) ?: false
                // Read before checkLike changes, so the old count is the base for the step below.
                val likeNum = presenter.anchorData.value?.profile?.like
                //处理关注状态
                presenter.anchorData.value?.checkLike = if (presenter.isLiked) 1 else 0
                presenter.isLikedLiveData.value = presenter.anchorData.value?.checkLike
                //处理关注数
                if (presenter.isLiked) {
                    presenter.anchorData.value?.profile?.like = likeNum?.plus(1) ?: 1
                } else {
                    presenter.anchorData.value?.profile?.like = likeNum?.minus(1) ?: 0
                }

                presenter.likeData.value = presenter.anchorData.value

            }

        }

        /**
         * Keeps the requested count and peer so the success path can stamp them on both the chat
         * message and the returned bean; giftBean is the request's bean, whose messageId is
         * reused.
         */
        class GiftSendCallback (
            val count:Int,
            val peer: String,
            val presenter: AnchorHomePresenter,
            val giftBean:GiftsBean
        ): ISendGiftCallback {
            override fun sendSuccess(code: Int, msg: String?, bean: GiftsBean) {
                // Copies the returned bean's fields into the custom chat payload, but count comes
                // from the request rather than the bean.
                val gift = GiftSendMessage().apply {
                    id = bean.id.toLong()
                    name = bean.name
                    mid_pic = bean.mid_pic
                    state = bean.state
                    sortv = bean.sortv
                    price = bean.price
                    pallocate = bean.pallocate
                    app_id = bean.app_id
                    created_at = bean.created_at
                    updated_at = bean.updated_at
                    stay_time = bean.dynamic.stay_time
                    effect_img = bean.dynamic.effect_img
                    this.count = this@GiftSendCallback.count
                    type = bean.sendType
                    ask_message_id = bean.ask_message_id
                }

                // The sender is the signed-in uid from UserSession and the receiver is the peer
                // string.
                val imMessage = IMCore.getService(MessageService::class.java).generateIMMessage(UserSession.getInstance().uid, peer, gift)
                if(!TextUtils.isEmpty(bean.scene)) {
                    imMessage.scene = bean.scene
                }
                // The message is stored and its conversation updated before the network send
                // starts.
                presenter.insertMessage(peer,imMessage)
                // Set after insertMessage and before sendMessage, so the JSON built by toJson
                // carries the request bean's messageId.
                imMessage.message_id = giftBean.messageId
                // Overwritten because sendMessage serialises this bean into the gift_content
                // field.
                bean.count = count
                presenter.sendMessage(peer, imMessage, bean)
            }

            override fun onFailure(reason: String?) {
                presenter.giftSendResult.value = false
            }
        }

        /**
         * Handles the server reply to sendMessage. On success it marks the sent message SUCCESS
         * and, when the gift answers an earlier message, flags that message's
         * IntimateUpgradeMessage content as sent; otherwise the sent message is marked FAIL.
         */
        class GiftMessageCallback(
            private val giftBean: GiftsBean?,
            private val presenter: AnchorHomePresenter,
            private val imMessage: ChatMessage
        ) : ResponseObserver<Any>(null){
            override fun handleResponse(response: BaseResponse<Any>?) {
                if (response != null && response.isSuccess) {
                    val service = IMCore.getService(MessageService::class.java)
                    //礼物是否发送成功
                    val chat = service.queryMessageByMessageId(giftBean?.ask_message_id)
                    if (chat != null) {
                        (chat.content as IntimateUpgradeMessage).is_send = true
                        presenter.updateIMGiftMessage(Status.SUCCESS, chat)
                    }
                    presenter.updateIMMessageSendStatus(Status.SUCCESS, imMessage)
                } else {
                    presenter.updateIMMessageSendStatus(Status.FAIL, imMessage)
                }
                // Only a reply that took the gift opens the chat.
                presenter.giftSendResult.value = response?.isSuccess == true
            }

            /**
             * A transport error leaves the message status as it was; only giftSendResult reports
             * the failure.
             */
            override fun handleError(e: Throwable?) {
                presenter.giftSendResult.value = false
            }
        }

        /**
         * The two status helpers differ only in the extra true argument passed to updateMessage.
         */
        @JvmStatic
        fun applyMessageSendStatus(message: ChatMessage, status: Status) {
            message.status = status
            IMCore.getService(MessageService::class.java).updateMessage(message, true)
        }

        private fun applyGiftMessageStatus(message: ChatMessage, status: Status) {
            message.status = status
            IMCore.getService(MessageService::class.java).updateMessage(message)
        }
    }

    private val userModel: UserModel by lazy {UserModel(lifecycle)}
    val anchorData: MutableLiveData<AnchorData> by lazy { MutableLiveData<AnchorData>() }
    val anchorCommentData: MutableLiveData<AnchorCommentEntity> by lazy { MutableLiveData<AnchorCommentEntity>() }
    /**
     * Seeded from checkLike by getUserProfile and flipped by like() or LikeChangeObserver.
     */
    private var isLiked:Boolean = false
    val likeData: MutableLiveData<AnchorData> by lazy { MutableLiveData<AnchorData>() }
    val likeNumData: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }
    val fold: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val isLikedLiveData: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }
    /**
     * Blocks overlapping like requests; set before the request and cleared on every outcome.
     */
    private var isDoLike = false
    val callPriceData by lazy { MutableLiveData<CallPriceData>() }
    val buySubscribeEvent by lazy { MutableLiveData<Boolean>() }
    val giftSendResult by lazy { MutableLiveData<Boolean>() }

    init {
        // Starts true, so observers get a fold state before any toggle.
        fold.value = true
    }

    override fun onDetach() {

    }

    /**
     * Errors and empty data are ignored, so callPriceData keeps its last value.
     */
    private fun getCallPrice(anchorId: Int) {
        CallRepo.fetchCallPrice(anchorId, lifecycle, object : ResponseObserver<CallPriceData>(null) {
                override fun handleError(e: Throwable?) {
                }

                override fun handleResponse(response: BaseResponse<CallPriceData>?) {
                    response?.data?.let{
                        callPriceData.value = it
                    }
                }

            })
    }

    /**
     * Reuses the conversation with the peer or creates one, sets its unread count to zero, adds
     * it, and then updates it from the message.
     */
    fun insertMessage(peer: String, imMessage: ChatMessage) {
        IMCore.getService(MessageService::class.java).insertMessage(imMessage)
        val service = IMCore.getService(ConversationService::class.java)
        val conversation = service.getConversation(UserSession.getInstance().uid, peer)
                ?: service.generateConversation(UserSession.getInstance().uid, peer)
        conversation?.unreadCount = 0
        service.addConversation(conversation)
        service.addOrUpdateConversation(imMessage)
    }

    /**
     * With a gift bean, the JSON gets a gift_content field that holds the bean serialised as a
     * JSON string, e.g. {...,"gift_content":"{\"id\":...}"}; without one, the message JSON is sent
     * as is.
     */
    fun sendMessage(peer: String, imMessage: ChatMessage,giftBean: GiftsBean? = null) {
        var contentJson = imMessage.toJson()
        if(giftBean != null){
            val giftJson = GsonUtils.toJson(giftBean)
            val json = JSONObject(contentJson)
            json.put("gift_content",giftJson)
            contentJson = json.toString()
        }
        MessageRepo.sendMessage(contentJson,GiftMessageCallback(giftBean,this,imMessage))
    }

    fun buySubscribe(anchorId: Int, lockType: String?){
        UserRepo.updateLockType(lifecycle, anchorId, lockType, object: ResponseObserver<Any>(null) {
            override fun handleResponse(response: BaseResponse<Any>?) {
                // A null response posts null, so observers can see true, false or null.
                buySubscribeEvent.value = response?.isSuccess
            }

            override fun handleError(e: Throwable?) {
            }

        })

    }

    fun getAnchorComments(anchorId: Int){
        val observer = object : ResponseObserver<AnchorCommentEntity>(null){
            override fun handleError(e: Throwable?) {
                e?.printStackTrace()
            }

            override fun handleResponse(response: BaseResponse<AnchorCommentEntity>?) {
                // A reply with no data posts null.
                anchorCommentData.value = response?.data
            }

        }
        userModel.getAnchorComments(anchorId,observer)
    }

    /**
     * Starts the call-price request without waiting for the profile. likeData gets the same object
     * as anchorData, and isLiked is true only when checkLike equals 1.
     */
    fun getUserProfile(userId:Int){
        userModel.getAnchorInfo(userId, object : ResponseObserver<AnchorData>(null){

            override fun handleError(e: Throwable?) {
            }

            override fun handleResponse(response: BaseResponse<AnchorData>?) {
                anchorData.value = response?.data
                likeData.value = response?.data
                isLiked = response?.data?.checkLike == 1
            }

        })
        getCallPrice(userId)
    }

    /**
     * Ignores the user's own profile, compared as strings against the session uid, and any call
     * made while an earlier one is pending.
     */
    fun like(userId: Int){
        if(userId.toString()==UserSession.getInstance().uid){
            return
        }
        if(isDoLike){
            return
        }
        isDoLike = true
        userModel.recordProfileVisit(userId.toString(),"anchor_profile_page",object : ResponseObserver<Any>(null){

            override fun handleResponse(response: BaseResponse<Any>?) {
                // Only a reply that took the like flips the state; a refused one leaves it.
                if (response?.isSuccess != true) {
                    isDoLike = false
                    return
                }
                isLiked = !isLiked
                // Example: with like 10 and isLiked false, a success gives checkLike 1 and like
                // 11; the next success gives 0 and 10.
                val likeNum = anchorData.value?.profile?.like
                //处理关注状态
                anchorData.value?.checkLike = if (isLiked) 1 else 0
                isLikedLiveData.value = anchorData.value?.checkLike
                //处理关注数
                if (isLiked) {
                    anchorData.value?.profile?.like = likeNum?.plus(1) ?: 1
                } else {
                    anchorData.value?.profile?.like = likeNum?.minus(1) ?: 0
                }
                likeData.value = anchorData.value
                likeNumData.value = anchorData.value?.profile?.like
                // Cleared last, so a new tap is accepted only after every LiveData is updated.
                isDoLike = false
            }

            override fun handleError(e: Throwable?) {
                isDoLike = false
            }

        })
    }

    /**
     * Attaches only when a lifecycleOwner exists; LiveData drops the observer when that owner is
     * destroyed.
     */
    override fun start() {
        lifecycleOwner?.let{
            likeLiveData.observe(it,LikeChangeObserver(this))
        }
    }

    /** 举报,类型为"profile" */
    fun reportScript(peerId: Int) {
        ReportRepo.reportEvent(peerId, "profile")
    }

    /**
     * 发送礼物
     * */
    fun sendGiftMessageToServer(peer: String?, count: Int, giftsBean: GiftsBean?) {
        // Rejects a null, empty or non-numeric peer and a missing bean before peer is converted to
        // Int.
        if(peer.isNullOrEmpty() || !TextUtils.isDigitsOnly(peer) || giftsBean == null) return
        GiftServiceProvider.sendGift(peer.toInt(),6,"",count,giftsBean, GiftSendCallback(count,peer,this,giftsBean))
    }

    fun updateIMGiftMessage(status: Status, message: ChatMessage) {
        // Queued on a background thread; the caller does not wait for the store write.
        ThreadPool.runInBackground { applyGiftMessageStatus(message, status) }
    }

    fun updateIMMessageSendStatus(status: Status, message: ChatMessage) {
        ThreadPool.runInBackground { applyMessageSendStatus(message, status) }
    }
}
