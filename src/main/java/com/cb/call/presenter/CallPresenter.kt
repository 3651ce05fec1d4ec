package com.cb.call.presenter

import android.text.TextUtils
import c4.CompletionCallback
import chat.ChatMessage
import chat.MessageContent
import com.cb.base.framework.BaseUIPresenter
import com.cb.http.BaseResponse
import com.cb.http.model.UserModel
import com.cb.http.repository.ProgramRepo
import com.cb.router.provider.GiftServiceProvider
import com.cb.router.service.gift.ISendGiftCallback
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.entity.custom.GiftMessage
import com.cb.rtm.im.entity.custom.LikeMessage
import com.cb.rtm.im.entity.custom.ProgramMessage
import com.cb.rtm.im.entity.custom.TextMessage
import com.cb.rtm.im.entity.custom.ToastMessage
import com.cb.rtm.im.service.ChatRoomService
import com.cb.rtm.im.service.MessageService
import com.cb.rtm.im.service.MsgServiceObserver
import com.net.httpworker.entity.GiftsBean
import com.net.httpworker.entity.ProgramList
import contract.CallView
import f4.PresenterLifecycle
import net.ResponseObserver
import session.UserSession

/**
 * In-call chat and actions over the call's RTM channel (ChatRoomService): text, toast, like,
 * program and gift messages; the anchor like and the anchor's program list.
 */
class CallPresenter : BaseUIPresenter<CallView>() {

    private var channel: String? = null
    private var anchorId: String? = null

    private val chatRoom: ChatRoomService
        get() = IMCore.getService(ChatRoomService::class.java)

    private val userModel by lazy { UserModel(null) }

    /** The anchor's messages on the call's channel (ChatRoomService hands them to the IM's observers). */
    private val channelMessages = PresenterLifecycle { if (it.channel_id == channel) view?.onReceiveChannelMsg(it) }

    override fun start() {
    }

    override fun onDetach() {
        IMCore.getService(MsgServiceObserver::class.java).observerReceiveMessage(channelMessages, false)
        chatRoom.leaveChatRoom(channel, null)
    }

    fun joinChatRoom(channel: String?, anchorId: String?) {
        this.channel = channel
        this.anchorId = anchorId
        IMCore.getService(MsgServiceObserver::class.java).observerReceiveMessage(channelMessages, true)
        chatRoom.joinChatRoom(channel, null)
    }

    /**
     * The call is connected: loads the anchor's programs for the program button.
     */
    fun startCall() {
        val peer = anchorId
        if (peer.isNullOrEmpty() || !TextUtils.isDigitsOnly(peer)) {
            view?.onProgramList(null)
            return
        }
        ProgramRepo.fetchProgramList(peer.toInt(), object : ResponseObserver<ProgramList>(null) {
            override fun handleResponse(response: BaseResponse<ProgramList>?) {
                view?.onProgramList(response?.data?.list)
            }

            override fun handleError(e: Throwable?) {
                view?.onProgramList(null)
            }
        })
    }

    /**
     * Sends content on the call channel; the sent message is shown through onSendMsgSuccess when
     * show is set.
     */
    private fun send(content: MessageContent, peerId: String?, show: Boolean) {
        val message: ChatMessage = IMCore.getService(MessageService::class.java)
            .generateIMMessage(UserSession.getInstance().uid, peerId, content)
        message.channel_id = channel
        chatRoom.sendMessage(channel, content, CompletionCallback { code, _ ->
            if (code == 0 && show) view?.onSendMsgSuccess(message)
        })
    }

    fun sendTextMessage(content: String?, peerId: String?) {
        if (content.isNullOrBlank()) return
        send(TextMessage().also { it.message_content = content }, peerId, true)
    }

    /**
     * A notice the peer's call screen shows as a toast (not added to the chat list).
     */
    fun sendToastMessageText(text: String?, peerId: String?) {
        if (text.isNullOrEmpty()) return
        send(ToastMessage().also { it.message_content = text }, peerId, false)
    }

    fun sendLikeMessage(peerId: String?) {
        send(LikeMessage(), peerId, false)
    }

    fun sendProgramMessage(program: ProgramList) {
        val content = ProgramMessage().also {
            it.programId = program.programId.toString()
            it.programName = program.programName
            it.programPrice = program.programPrice.toString()
        }
        send(content, anchorId, true)
    }

    /**
     * Likes the anchor (the same profile like as the anchor page); the view hears whether it
     * went through.
     */
    fun doAnchorLike(peerId: String?) {
        if (peerId.isNullOrEmpty()) return
        userModel.recordProfileVisit(peerId, "video_call_page", object : ResponseObserver<Any>(null) {
            override fun handleResponse(response: BaseResponse<Any>?) {
                view?.onLikeAnchor(response?.isSuccess == true)
            }

            override fun handleError(e: Throwable?) {
                view?.onLikeAnchor(false)
            }
        })
    }

    /**
     * Pays for the gift (trade type 6, in a call), then sends it on the channel and shows it.
     */
    fun sendGift(peerId: String?, channel: String?, count: Int, gift: GiftsBean?) {
        if (peerId.isNullOrEmpty() || !TextUtils.isDigitsOnly(peerId) || gift == null) return
        GiftServiceProvider.sendGift(peerId.toInt(), 6, channel, count, gift, object : ISendGiftCallback {
            override fun sendSuccess(giftCount: Int, ft: String?, giftsBean: GiftsBean) {
                val content = GiftMessage().also {
                    it.id = giftsBean.id.toLong()
                    it.name = giftsBean.name
                    it.mid_pic = giftsBean.mid_pic
                    it.price = giftsBean.price
                    it.count = count
                }
                send(content, peerId, false)
                view?.onSendGiftSuccess(giftCount, peerId, count, giftsBean)
            }

            override fun onFailure(msg: String?) {
            }
        })
    }
}
