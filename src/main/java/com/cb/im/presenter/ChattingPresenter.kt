/*
 * Drives a one-to-one chat screen for a single peer, and assigning that peer starts loading the
 * account, the remote profile, intimacy data and the first page of local history. Outgoing
 * messages follow one path: a ChatMessage is generated through MessageService and stored with
 * insertMessage. Media content is uploaded first, then sendMessage posts the message JSON, and
 * SendMessageObserver writes SUCCESS or FAIL back through the main-thread status helpers. Incoming
 * messages arrive in onReceiveMsg and are filtered by channel id, while server lookups report to
 * the attached ChattingView through ResponseObserver subclasses. start registers the event bus and
 * the message observer and onDetach removes both; onResume and onPause mark and unmark the peer as
 * the active chat partner.
 */
package com.cb.im.presenter

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import download.FileDownloader
import download.UploadCallback
import download.UploadObserver
import com.cb.base.framework.BaseUIPresenter
import com.cb.http.BaseResponse
import com.cb.http.model.DiscoverModel
import com.cb.http.model.MessageModel
import com.cb.http.model.UserModel
import com.cb.http.repository.MessageRepo
import com.cb.http.repository.UserRepo
import com.cb.router.provider.GiftServiceProvider
import com.cb.router.service.gift.ISendGiftCallback
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.entity.Status
import com.cb.rtm.im.entity.custom.AnchorContactMessage
import com.cb.rtm.im.entity.custom.AudioMessage
import com.cb.rtm.im.entity.custom.BlurImageMessage
import com.cb.rtm.im.entity.custom.BlurTextMessage
import com.cb.rtm.im.entity.custom.BlurVideoMessage
import com.cb.rtm.im.entity.custom.CallVideoMessage
import com.cb.rtm.im.entity.custom.GiftMessage
import com.cb.rtm.im.entity.custom.GiftSendMessage
import com.cb.rtm.im.entity.custom.ImageMessage
import com.cb.rtm.im.entity.custom.IntimateUpgradeMessage
import com.cb.rtm.im.entity.custom.ProgramMessage
import com.cb.rtm.im.entity.custom.TextMessage
import com.cb.rtm.im.entity.custom.TipMessage
import com.cb.rtm.im.entity.custom.VideoMessage
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.MessageService
import com.cb.rtm.im.service.MsgServiceObserver
import com.library.common.handler.ThreadPool
import com.library.common.tool.GsonUtils
import com.library.common.user.ConfigCenter
import com.net.httpworker.entity.Block
import com.net.httpworker.entity.BlurMsgEntity
import com.net.httpworker.entity.BlurMsgVideoEntity
import com.net.httpworker.entity.GiftsBean
import com.net.httpworker.entity.IntimacyExplain
import com.net.httpworker.entity.ProgramList
import com.net.httpworker.entity.QuickReplyEntity
import com.net.httpworker.entity.anchor.AnchorData
import com.net.httpworker.entity.anchor.AnchorResourceAlbum
import com.net.httpworker.entity.profile.AccountData
import app.anchor.view.ChattingView
import chat.ChatMessage
import e4.Conversation
import chat.MessageContent
import f4.PresenterLifecycle
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import session.UserSession
import storage.LanguageCache
import c4.MessageListCallback
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import net.ResponseObserver
import request.RequestParams
import analytics2.AnalyticsTracker
import config.AppConfig
import event.EventMessage
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class ChattingPresenter : BaseUIPresenter<ChattingView>(), PresenterLifecycle,
    MessageListCallback {

    /**
     * Every assignment, even of the same value, clears the peer's unread count and restarts all
     * four loads. The field is stored first so that each load reads the new peer.
     */
    var peer: String? = ""
        set(value) {
            field = value
            IMCore.getService(ConversationService::class.java).clearUnReadCountByPeer(field)
            getMyAccountInfo()
            getRemoteInfo()
            loadIntimacyInfo()
            loadMoreIMMessageList(null)
        }

    /**
     * Read once on first use and then reused, while several other calls read UserSession's uid
     * afresh each time.
     */
    private val userId by lazy { UserSession.getInstance().uid }
    /**
     * Set by loadMoreIMMessageList and read later in onMessageList, so the view learns whether a
     * page is a refresh (true) or a load from a given message (false). It holds whatever value the
     * latest query set.
     */
    private var isRefresh = true
    private val userModel by lazy { UserModel(lifecycle) }
    private val discoverModel by lazy { DiscoverModel(lifecycle) }
    private val messageModel by lazy { MessageModel(lifecycle) }
    /**
     * Holds the intimacy data from loadIntimacyInfo; a response without data sets it to null, and
     * observers see nothing until the first response arrives.
     */
    var intimacyInfo = MutableLiveData<IntimacyExplain?>()

    //获取顶部主播资源
    private fun anchorResource(anchorId: Int) {
        // Only a successful response with non-null data reaches the view; failures and errors are
        // dropped silently.
        messageModel.getAnchorResource(anchorId, object : ResponseObserver<AnchorResourceAlbum>(null){
            override fun handleResponse(response: BaseResponse<AnchorResourceAlbum>?) {
                if (response?.isSuccess == true){
                    val data = response.data ?: return
                    view?.onTopAnchorInfo(data)
                }
            }

            override fun handleError(e: Throwable?) {

            }
        })
    }

    //获取对端用户信息
    private fun getRemoteInfo() {
        if (peer.isNullOrEmpty()) return
        // Only an all-digit peer is treated as an anchor id; any other peer gets no remote
        // profile, no language and no anchor resource.
        if (TextUtils.isDigitsOnly(peer)) {
            userModel.getAnchorInfo(peer!!.toInt(), object : ResponseObserver<AnchorData>(null) {
                override fun handleResponse(response: BaseResponse<AnchorData>?) {
                    // The view receives the data without an isSuccess check, so it may get null.
                    view?.onRemoteUserInfo(response?.data)
                    Log.d(
                        "TAG",
                        "onSuccess:===${response?.data?.clientScale} "
                    )
                    // The peer's clientScale becomes the cached language, or an empty string when
                    // it is missing, so the value cached for an earlier peer is overwritten either
                    // way.
                    if (response?.data?.clientScale.isNullOrEmpty()){
                        LanguageCache.instance.setLanguage("")
                    }else{
                        LanguageCache.instance.setLanguage(response?.data?.clientScale!!)
                    }
                    // Reads peer again when the response arrives, so the anchor resource follows
                    // the current peer value rather than the one the request was made for.
                    anchorResource(peer?.toInt()!!)

                }

                override fun handleError(e: Throwable?) {
                    // Errors report null, the same as a response without data.
                    view?.onRemoteUserInfo(null)
                }
            })
        }
    }

    //插入消息到本地数据库
    internal fun insertMessage(imMessage: ChatMessage) {
        // Persists the message, then makes sure a visible conversation exists for userId and peer
        // before updating that conversation from this message.
        val messageService = IMCore.getService(MessageService::class.java)
        messageService.insertMessage(imMessage)

        val conversationService = IMCore.getService(ConversationService::class.java)
        var conversation: Conversation? = conversationService.getConversation(userId, peer)
        // A missing conversation is generated; either way hidden is cleared, so a chat that was
        // hidden shows again once a message is written to it.
        if (conversation == null) {
            conversation = conversationService.generateConversation(userId, peer)
        }
        conversation?.let {
            it.hidden = false
        }
        // Both calls run on every insert, even when the conversation already existed.
        conversationService.addConversation(conversation)
        conversationService.addOrUpdateConversation(imMessage)
    }

    //发送消息
    internal fun sendMessage(imMessage: ChatMessage, giftBean: GiftsBean? = null) {
        // With a gift, the message JSON gets an extra gift_content key that holds the gift bean
        // serialised as a JSON string, e.g. {"message_id":…,"gift_content":"{\"id\":…}"}. Without
        // a gift, the message JSON is sent unchanged.
        val messageContent = if (giftBean != null) {
            val giftString = GsonUtils.toJson(giftBean)
            JSONObject(imMessage.toJson()).apply {
                this.put("gift_content", giftString)
            }.toString()
        } else {
            imMessage.toJson()
        }
        // The bundle travels with SendMessageObserver as its extras. messageId is read at this
        // point, so a caller that changes message_id must do so before calling.
        val extraData = Bundle()
        extraData.putString("anchorId", peer)
        extraData.putString("messageId", imMessage.message_id)
        // The result comes back to SendMessageObserver, which writes the final SUCCESS or FAIL
        // status.
        MessageRepo.sendMessage(
            messageContent,
            SendMessageObserver(extraData, imMessage, giftBean, this)
        )
    }

    //发送Tip消息
    internal fun sendTipMessage() {
        // The tip is only stored locally with insertMessage and is never sent to the server.
        val tipMessage = TipMessage()
        val message =
            IMCore.getService(MessageService::class.java).generateIMMessage(userId, peer, tipMessage)
        insertMessage(message)
    }

    //数据上报pop_fuzzy
    private fun trackBlurPopFuzzyEvent(popCode: String, customMsg: MessageContent) {
        // Reports only for the five listed pop codes and the five blur-style content types;
        // anything else returns without tracking.
        if (popCode.isEmpty()) return
        if (popCode == "8205" || popCode == "8204" || popCode == "8203" || popCode == "8201"
            || popCode == "8202"
        ) {
            if (customMsg is BlurTextMessage || customMsg is BlurImageMessage || customMsg is BlurVideoMessage
                || customMsg is AnchorContactMessage || customMsg is CallVideoMessage
            ) {
                // Every branch fills the same four story fields and anchor_id. Video and image
                // messages add their own media id, and a CallVideoMessage always gets an empty
                // msg_flag.
                val params = mutableMapOf<String, Any>()
                if (customMsg is BlurTextMessage) {
                    params["story_id"] = customMsg.story_id ?: ""
                    params["story_group_id"] = customMsg.story_group_id ?: ""
                    params["number_id"] = customMsg.number_id ?: ""
                    params["story_type"] = customMsg.story_type ?: ""
                    params["anchor_id"] = peer.toString()
                    params["msg_flag"] = customMsg.getMsgFlag(customMsg.icon)
                } else if (customMsg is BlurVideoMessage) {
                    params["story_id"] = customMsg.story_id ?: ""
                    params["story_group_id"] = customMsg.story_group_id ?: ""
                    params["number_id"] = customMsg.number_id ?: ""
                    params["story_type"] = customMsg.story_type ?: ""
                    params["anchor_id"] = peer.toString()
                    params["msg_flag"] = customMsg.getMsgFlag(customMsg.icon)
                    params["video_id"] = customMsg.video_id ?: ""
                } else if (customMsg is BlurImageMessage) {
                    params["story_id"] = customMsg.story_id ?: ""
                    params["story_group_id"] = customMsg.story_group_id ?: ""
                    params["number_id"] = customMsg.number_id ?: ""
                    params["story_type"] = customMsg.story_type ?: ""
                    params["anchor_id"] = peer.toString()
                    params["msg_flag"] = customMsg.getMsgFlag(customMsg.icon)
                    params["photo_id"] = customMsg.photo_id ?: ""
                } else if (customMsg is CallVideoMessage) {
                    params["story_id"] = customMsg.story_id ?: ""
                    params["story_group_id"] = customMsg.story_group_id ?: ""
                    params["number_id"] = customMsg.number_id ?: ""
                    params["story_type"] = customMsg.story_type ?: ""
                    params["anchor_id"] = peer.toString()
                    params["msg_flag"] = ""
                } else if (customMsg is AnchorContactMessage) {
                    params["story_id"] = customMsg.story_id ?: ""
                    params["story_group_id"] = customMsg.story_group_id ?: ""
                    params["number_id"] = customMsg.number_id ?: ""
                    params["story_type"] = customMsg.story_type ?: ""
                    params["anchor_id"] = peer.toString()
                    params["msg_flag"] = customMsg.getMsgFlag(customMsg.icon)
                }
                // pop_code is added after the type branch, so every tracked type carries it.
                params["pop_code"] = popCode
                AnalyticsTracker.trackEvent("pop_fuzzy_msg", params)
            }
        }
    }

    //更新消息内容
    internal fun updateIMGiftMessage(status: Status, imMessage: ChatMessage) {
        // The database write and the view call both run in this runnable, on the main thread.
        ThreadPool.runOnMainThread(Runnable {
            invokeUpdateGiftMessage(imMessage, status,this)
        })
    }

    //更新消息发送状态
    internal fun updateIMMessageSendStatus(status: Status, imMessage: ChatMessage) {
        // The store write and the view update are handed to ThreadPool's main-thread runner rather
        // than run on the caller's thread.
        ThreadPool.runOnMainThread(Runnable {
            invokeUpdateMessageStatus(imMessage, status, this)
        })
    }

    //上传消息的文件
    private fun upload(filePath: String?, b: ChatMessage) {
        // FileDownloader.instance is created here on the first upload and reused afterwards.
        if (FileDownloader.instance == null) {
            FileDownloader.instance = FileDownloader()
        }

        // Every outcome ends in either a status change or a send. Failure marks the message FAIL;
        // success writes the URL into the content and sends the message, or marks FAIL when the
        // content type has no media URL.
        val uploadCallback = object : UploadCallback {
            override fun onFailure() {
                updateIMMessageSendStatus(Status.FAIL, b)
            }

            override fun onSuccess(url: String) {
                if (uploadFileSuccess(url, b)) {
                    sendMessage(b)
                } else {
                    updateIMMessageSendStatus(Status.FAIL, b)
                }
            }

        }
        // A null, empty or missing file path fails at once through the same callback, without a
        // network call.
        if (filePath.isNullOrEmpty()) {
            uploadCallback.onFailure()
        } else {
            val file = File(filePath)
            if (!file.exists()) {
                uploadCallback.onFailure()
            } else {
                // The app id is sent with the multipart upload, and UploadObserver turns the
                // result into the callback above.
                MessageRepo.uploadMultiPart(file, AppConfig.appId.toString(), UploadObserver(uploadCallback))


            }
        }

    }

    //按消息类型上传文件
    private fun uploadFile(imMessage: ChatMessage) {
        // Only image, video and audio content are uploaded. Any other content is marked FAIL,
        // stored and shown directly on the calling thread, not through the main-thread helper.
        val customMessage = imMessage.content
        if (customMessage is ImageMessage) {
            upload(customMessage.file_path, imMessage)
        } else if (customMessage is VideoMessage) {
            upload(customMessage.file_path, imMessage)
        } else if (customMessage is AudioMessage) {
            upload(customMessage.file_path, imMessage)
        } else {
            imMessage.status = Status.FAIL
            IMCore.getService(MessageService::class.java).updateMessage(imMessage)
            view?.updateMessageStatus(imMessage)
        }
    }

    //上传成功后写入媒体地址
    private fun uploadFileSuccess(url: String, imMessage: ChatMessage): Boolean {
        // Returns true when the URL was written. For example, an ImageMessage gets media_url = url
        // and the result is true, while a TextMessage is left unchanged and the result is false.
        var successCode = true
        val customMessage = imMessage.content
        if (customMessage is ImageMessage) {
            customMessage.media_url = url
        } else if (customMessage is VideoMessage) {
            customMessage.media_url = url
        } else if (customMessage is AudioMessage) {
            customMessage.media_url = url
        } else {
            successCode = false
        }
        return successCode
    }

    //添加朋友
    fun addFriends() {
        // Only a successful response tells the view; failures and errors are silent.
        userModel.addFriend(peer, object : ResponseObserver<Any>(null){
            override fun handleResponse(response: BaseResponse<Any>?) {
                if (response?.isSuccess == true){
                    view?.onAddFriendSuccess()
                }
            }

            override fun handleError(e: Throwable?) {

            }
        })
    }

    /**
     * Clears is_blur on the matching blur content, persists the change and asks the view to redraw
     * that message; video unlocks also hand over the unlock video list. Content of other types is
     * left unchanged.
     */
    fun alreadyUnlockBlurMsg(
        imMessage: ChatMessage, blurMsgVideoEntityList: ArrayList<BlurMsgVideoEntity>?
    ) {
        val customMessage = imMessage.content
        if (customMessage is BlurTextMessage) {
            customMessage.is_blur = false
            IMCore.getService(MessageService::class.java).updateMessage(imMessage)
            view?.showBlurTextView(imMessage)
        } else if (customMessage is BlurImageMessage) {
            customMessage.is_blur = false
            IMCore.getService(MessageService::class.java).updateMessage(imMessage)
            view?.showBlurImageView(imMessage)
        } else if (customMessage is BlurVideoMessage) {
            customMessage.is_blur = false
            IMCore.getService(MessageService::class.java).updateMessage(imMessage)
            view?.showBlurVideoView(imMessage, blurMsgVideoEntityList)
        } else if (customMessage is AnchorContactMessage) {
            customMessage.is_blur = false
            // blur消息：添加联系方式解锁
            IMCore.getService(MessageService::class.java).updateMessage(imMessage)
            // blur消息：刷新blur消息的view-添加联系方式
            view?.showBlurContactInfoView(imMessage)
        }
    }

    /**
     * action runs only when the function lookup for funcId returns a successful response; on
     * failure or error nothing runs.
     */
    fun checkFuncEnable(funcId: Int, action: () -> Unit) {
        discoverModel.loadFunction(funcId, FuncEnabledCallback(action))
    }

    //当前用户信息
    fun getMyAccountInfo() {
        // The view gets the account data, or null on error, so it hears back once per request
        // either way.
        userModel.getAccountInfo(object : ResponseObserver<AccountData>(null) {
            override fun handleResponse(response: BaseResponse<AccountData>?) {
                view?.onMyAccountInfo(response?.data)
            }

            override fun handleError(e: Throwable?) {
                view?.onMyAccountInfo(null)
            }
        })
    }

    //解锁视频列表
    fun getUnlockVideos(cardType: String, imMessage: ChatMessage) {
        val params = RequestParams()
        params.put(cardType, "card_type")
        // imMessage is passed back with the result so the view can tie the video list to the
        // message that asked for it; failures are ignored.
        userModel.getUnlockVideos(params.build(), object : ResponseObserver<BlurMsgEntity>(null) {
            override fun handleResponse(response: BaseResponse<BlurMsgEntity>?) {
                if (response?.isSuccess == true) {
                    view?.onUnlockVideoList(response.data, imMessage)
                }
            }

            override fun handleError(e: Throwable?) {

            }
        })
    }

    //获取历史消息
    fun loadMoreIMMessageList(message: ChatMessage?) {
        // A null message starts from the newest page: 20 messages for the current uid and peer,
        // marked as a refresh. Otherwise 20 messages are queried relative to the given message and
        // marked as a load-more. Results arrive in onMessageList.
        if (message == null) {
            isRefresh = true
            IMCore.getService(MessageService::class.java)
                .queryMessageList(20, UserSession.getInstance().uid, peer, this)
        } else {
            isRefresh = false
            IMCore.getService(MessageService::class.java).queryMessageList(20, message, this)
        }
    }

    /**
     * Reverses start: unregisters the event bus and stops receiving messages.
     */
    override fun onDetach() {
        unRegisterEventBus()
        IMCore.getService(MsgServiceObserver::class.java).observerReceiveMessage(this, false)
    }

    override fun onMessageList(data: MutableList<ChatMessage>?) {
        view?.onMessageList(isRefresh, data)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Pairs with onResume: while the screen is paused, the peer is no longer marked as the
        // user being chatted with.
        IMCore.getService(ConversationService::class.java).removeChatingUser(peer)
    }

    override fun onReceiveMsg(message: ChatMessage) {
        // Messages for other channels are ignored; a matching message is shown and triggers a read
        // report for this peer.
        val channelId =
            IMCore.getService(ConversationService::class.java).getChannelId(userId, peer)
        if (!channelId.equals(message.channel_id)) {
            return
        }
        view?.onReceiveMessage(message)
        reportMessageRead()
    }

    //接收Event
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveZEvent(event: EventMessage?) {
        // Only code 9015 is handled, and its first argument must be a Block. The screen closes
        // when that Block reports a block of the current peer.
        event ?: return
        when (event.code) {
            9015 -> {
                val block = event.args[0] as Block
                if (block.block && block.uid == peer) {
                    view?.closeUI()
                }
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Marks the peer as the active chat partner in ConversationService while the screen is
        // resumed.
        IMCore.getService(ConversationService::class.java).setChatingUser(peer)
    }

    //快速回复
    fun queryQuickReplyList() {
        messageModel.getQuickReplyList(object : ResponseObserver<QuickReplyEntity>(null) {
            override fun handleResponse(response: BaseResponse<QuickReplyEntity>?) {
                // Items in sys are flagged is_my false and items in my are flagged is_my true, so
                // the view can tell the two lists apart after they arrive together.
                if (response != null && response.isSuccess) {
                    val quickReplyData = response.data ?: return
                    quickReplyData.sys?.forEach { quickItem ->
                        quickItem.is_my = false
                    }
                    quickReplyData.my?.forEach { quickItem ->
                        quickItem.is_my = true
                    }
                    view?.onQuickReplyList(quickReplyData)
                }
            }

            override fun handleError(e: Throwable?) {
            }
        })
    }

    //回执
    fun reportMessageRead() {
        // Sends the peer and the current uid; ReadReportObserver ignores the result.
        if (peer.isNullOrEmpty()) return
        MessageRepo.messageRead(peer!!, UserSession.getInstance().uid, ReadReportObserver())
    }

    //解锁blur消息
    fun requestUnlockBlurMsg(messageId: String?, videoId: Int, cardType: String, imageUrl: String? = "") {
        // All five values travel as the observer's extras; videoId is stored even for cards that
        // are not video cards.
        val bundle = Bundle()
        bundle.putString("anchor_id", peer)
        bundle.putString("image_url", imageUrl)
        bundle.putString("message_id", messageId)
        bundle.putString("card_type", cardType)
        bundle.putInt("video_id",videoId)
        // Each known card type sends the same request with its own card_type value; an unknown
        // card type sends nothing.
        when (cardType) {
            "img" -> {
                val params = RequestParams()
                params.put("img", "card_type")
                userModel.unlockBlurMsg(params.build(), UnlockBlurObserver(bundle))
            }

            "video" -> {
                val params = RequestParams()
                params.put("video", "card_type")
                userModel.unlockBlurMsg(params.build(), UnlockBlurObserver(bundle))
            }

            "message" -> {
                val params = RequestParams()
                params.put("message", "card_type")
                userModel.unlockBlurMsg(params.build(), UnlockBlurObserver(bundle))
            }

            "contact_info" -> {
                val params = RequestParams()
                params.put("contact_info", "card_type")
                userModel.unlockBlurMsg(params.build(), UnlockBlurObserver(bundle))
            }
        }
    }

    //重新发送消息
    fun resendMessage(message: ChatMessage?) {
        // Null is ignored. The message is shown as SENDING before the method decides how to resend
        // it.
        if (message == null) return
        updateIMMessageSendStatus(Status.SENDING, message)
        val customMsg = message.content
        when {
            // Null content is resent the same way as text: straight to sendMessage with no upload.
            customMsg == null || customMsg is TextMessage -> {
                sendMessage(message)
            }

            customMsg is ProgramMessage -> {
                sendMessage(message)
            }

            // Media that was already uploaded (media_url set) is sent directly; otherwise the file
            // is uploaded again from file_path first.
            customMsg is AudioMessage -> {
                if (customMsg.media_url.isNullOrEmpty()) {
                    uploadFile(message)
                } else {
                    sendMessage(message)
                }
            }

            customMsg is ImageMessage -> {
                if (customMsg.media_url.isNullOrEmpty()) {
                    uploadFile(message)
                } else {
                    sendMessage(message)
                }
            }

            customMsg is VideoMessage -> {
                if (customMsg.media_url.isNullOrEmpty()) {
                    uploadFile(message)
                } else {
                    sendMessage(message)
                }
            }
            // Gift content is turned back into a gift bean, so the resend carries gift_content as
            // the first gift send did.
            customMsg is GiftMessage -> {
                sendMessage(message,customMsg.toGiftBean())
            }
            else -> {
                // Any other content type cannot be resent and is marked FAIL.
                updateIMMessageSendStatus(Status.FAIL, message)
            }
        }
    }

    //发送语音消息
    fun sendAudioMessage(filePath: String?, duration: Long) {
        // Audio is stored locally first with its path and duration, then uploaded; the send
        // happens only after the upload succeeds.
        val audioMessage = AudioMessage()
        audioMessage.file_path = filePath
        audioMessage.audio_duration = duration
        val outMsg = IMCore.getService(MessageService::class.java)
            .generateIMMessage(userId, peer, audioMessage)
        insertMessage(outMsg)
        uploadFile(outMsg)
    }

    //发送礼物消息
    fun sendGiftMessageToServer(count: Int, giftsBean: GiftsBean?) {
        // Gifts go only to a numeric peer, and a null gift bean does nothing. The chat message is
        // created in GiftSendCallback only after the gift service reports success.
        if (peer.isNullOrEmpty() || TextUtils.isDigitsOnly(peer).not()) return
        giftsBean?.let {
            GiftServiceProvider.sendGift(
                peer!!.toInt(),
                6,
                "",
                count,
                it,
                GiftSendCallback(count, this, it)
            )
        }
    }

    //发送图片消息
    fun sendImageMessage(path: String?) {
        // Same path as audio: a local insert, then the upload, then the send after a successful
        // upload.
        val imageMessage = ImageMessage().apply {
            this.file_path = path
        }
        val outMsg = IMCore.getService(MessageService::class.java)
            .generateIMMessage(userId, peer, imageMessage)
        insertMessage(outMsg)
        uploadFile(outMsg)
    }

    //发送节目消息
    fun sendProgramMessage(anchorId: String?, program: ProgramList) {
        // The recipient comes from anchorId rather than peer, while insertMessage still files the
        // conversation under peer. The program id and price are stored as strings.
        val msg = ProgramMessage()
        msg.programId = program.programId.toString()
        msg.programName = program.programName
        msg.programPrice = program.programPrice.toString()
        val outMsg = IMCore.getService(MessageService::class.java)
            .generateIMMessage(userId, anchorId, msg)
        insertMessage(outMsg)
        sendMessage(outMsg)
    }

    //发送文本消息(打招呼)
    fun sendSayHiTextMessage(textMessage: TextMessage) {
        // scene is set before the message is stored and sent.
        val outMsg =
            IMCore.getService(MessageService::class.java).generateIMMessage(userId, peer, textMessage)
        outMsg.scene = "quick_say_hi"
        insertMessage(outMsg)
        sendMessage(outMsg)
    }

    //发送文本消息
    fun sendTextMessage(content: String?) {
        // Null or empty text is ignored; nothing is stored or sent.
        if (content.isNullOrEmpty()) return
        val textMessage = TextMessage()
        textMessage.message_content = content
        val outMsg =
            IMCore.getService(MessageService::class.java).generateIMMessage(userId, peer, textMessage)
        insertMessage(outMsg)
        sendMessage(outMsg)
    }

    //发送视频信息
    fun sendVideoMessage(path: String?) {
        // Same as images: stored, uploaded, then sent after a successful upload.
        val videoMessage = VideoMessage().apply {
            this.file_path = path
        }
        val outMsg = IMCore.getService(MessageService::class.java)
            .generateIMMessage(userId, peer, videoMessage)
        insertMessage(outMsg)
        uploadFile(outMsg)
    }

    //注册事件
    override fun start() {
        // Registers for events and incoming messages, which onDetach later removes. Quick replies
        // are fetched once here.
        registerEventBus()
        IMCore.getService(MsgServiceObserver::class.java).observerReceiveMessage(this, true)
        queryQuickReplyList()
    }

    //上报最近收到的打招呼消息的回复
    fun trackLastMsg() {
        // The lookup runs on a background thread; the result is only tracked and never shown.
        ThreadPool.runInBackground(Runnable {
            invokeTrackLastMsg(this)
        })

    }

    //检查会员上限
    fun vipLimitCheck() {
        // The request carries no parameters; isFilter true goes with the observer's extras.
        val params = RequestParams()
        val extraData = Bundle()
        extraData.putBoolean("isFilter", true)
        userModel.vipLimitCheck(params.build(), VipLimitObserver(extraData, this))
    }

    fun loadIntimacyInfo(){
        // isDigitsOnly returns true for an empty string, so an empty peer is rejected with null
        // before it can reach toInt.
        if (peer.isNullOrEmpty()) return
        if (TextUtils.isDigitsOnly(peer).not()) return
        // The response data, or null, replaces intimacyInfo's value; errors leave the value as it
        // was.
        UserRepo.getFriendInfo(peer!!.toInt(),lifecycle,object : ResponseObserver<IntimacyExplain>(null){
            override fun handleResponse(response: BaseResponse<IntimacyExplain>?) {
                intimacyInfo.value = response?.data
            }
            override fun handleError(e: Throwable?) {
            }
        })
    }


    /**
     * Wraps a plain action as a response observer, so checkFuncEnable callers need no
     * ResponseObserver of their own.
     */
    class FuncEnabledCallback(private val action: () -> Unit) :
        ResponseObserver<Any>(null) {
        override fun handleResponse(t: BaseResponse<Any>?) {
            if (t != null && t.isSuccess) {
                action.invoke()
            }
        }

        override fun handleError(e: Throwable?) {
        }
    }

    /**
     * These helpers take the presenter explicitly; the runnables the presenter posts call them.
     */
    companion object {
        /**
         * Sets the status on the message object, persists it and lets the view redraw the status.
         * For example, a FAIL from SendMessageObserver ends up here.
         */
        internal fun invokeUpdateMessageStatus(message: ChatMessage, status: Status,presenter:ChattingPresenter) {
            message.status = status
            IMCore.getService(MessageService::class.java).updateMessage(message)
            presenter.view?.updateMessageStatus(message)
        }

        /**
         * Same steps as invokeUpdateMessageStatus, but the view redraws the gift message instead
         * of the message status.
         */
        private fun invokeUpdateGiftMessage(message: ChatMessage, status: Status,presenter:ChattingPresenter) {
            message.status = status
            IMCore.getService(MessageService::class.java).updateMessage(message)
            presenter.view?.updateGiftMessage(message)
        }

        //上报对打招呼消息的回复
        private fun invokeTrackLastMsg(presenter:ChattingPresenter) {
            // Tracks only when the most recently received message has message_type 1 and a
            // non-empty say_hi_id; the content is read as a TextMessage.
            val recentReceiveMsg = IMCore.getService(MessageService::class.java)
                .queryRecentReceiveMessage(presenter.userId) ?: return
            if (recentReceiveMsg.message_type != 1) return
            val content = recentReceiveMsg.content ?: return
            val message = content as TextMessage
            if (message.say_hi_id == null || message.say_hi_id == "") return
            Log.d("TAG", "trackLastMsg: say_hi_id=" + message.say_hi_id)
            Log.d("TAG", "trackLastMsg: user_id=" + UserSession.getInstance().uid)
            Log.d("TAG", "trackLastMsg: anchor_id=" + recentReceiveMsg.sender_id)
            val params = HashMap<String, Any?>()
            // The sender id, the current uid and say_hi_id as a string form the event parameters.
            params["anchor_id"] = recentReceiveMsg.sender_id
            params["user_id"] = UserSession.getInstance().uid
            params["sayhi_id"] = message.say_hi_id.toString()
            AnalyticsTracker.trackEvent("reply_sayhi_message_new ", params)
        }
    }

    /**
     * A successful response calls onUnlock, and an unsuccessful one passes its error code and
     * message to onLockClick. A null response or an error does nothing.
     */
    class VipLimitObserver(extraData: Bundle, private val presenter: ChattingPresenter) :
        ResponseObserver<Any>(extraData) {
        override fun handleError(e: Throwable?) {
        }

        override fun handleResponse(t: BaseResponse<Any>?) {
            if (t == null) return
            if (!t.isSuccess) {
                presenter.view?.onLockClick(t.errorCode, t.errorMsg)
            } else {
                presenter.view?.onUnlock()
            }
        }
    }

    /**
     * Only carries the unlock bundle as extras; both callbacks are empty here.
     */
    class UnlockBlurObserver(extras: Bundle) : ResponseObserver<Any>(extras) {
        override fun handleResponse(t: BaseResponse<Any>?) {
        }

        override fun handleError(e: Throwable?) {
        }
    }

    /**
     * Neither the result nor an error of a read report is handled.
     */
    class ReadReportObserver : ResponseObserver<Any>(null) {
        override fun handleResponse(t: BaseResponse<Any>?) {}

        override fun handleError(e: Throwable?) {}

    }

    /**
     * Turns the send result into the message's final status.
     */
    class SendMessageObserver(
        extraData: Bundle,
        private val message: ChatMessage,
        private val giftBean: GiftsBean?,
        private val presenter: ChattingPresenter,
    ) : ResponseObserver<Any>(extraData) {
        override fun handleResponse(t: BaseResponse<Any>?) {
            if (t?.isSuccess == true) {
                // For message_type 14, the message named by the gift bean's ask_message_id is
                // looked up. If found, its IntimateUpgradeMessage content is marked is_send and
                // redrawn through the gift update path before the sent message itself is marked
                // SUCCESS.
                if (message.message_type == 14) {
                    val strangeMessage = IMCore.getService(MessageService::class.java)
                        .queryMessageByMessageId(giftBean?.ask_message_id)
                    if (strangeMessage != null) {
                        (strangeMessage.content as IntimateUpgradeMessage).is_send = true
                        presenter.updateIMGiftMessage(Status.SUCCESS, strangeMessage)
                    }
                }
                presenter.updateIMMessageSendStatus(Status.SUCCESS, message)
            } else {
                // A failed response marks the message FAIL; error code 10001 also adds a local tip
                // message, and error code 8003 asks the view to show the VIP limit.
                presenter.updateIMMessageSendStatus(Status.FAIL, message)
                if ("10001" == t?.errorCode) presenter.sendTipMessage()
                if ("8003" == t?.errorCode) {
                    presenter.view?.showVipLimit()
                }
            }
            // Runs for every response, including a null one, but not from handleError.
            presenter.view?.updateFreeLimit()
        }

        /**
         * Transport errors mark the message FAIL without the error-code handling above.
         */
        override fun handleError(e: Throwable?) {
            presenter.updateIMMessageSendStatus(Status.FAIL, message)
        }
    }

    /**
     * Builds and sends the chat record of a gift only after the gift service reports success; on
     * failure no message is created.
     */
    class GiftSendCallback(
        private val count: Int,
        private val presenter: ChattingPresenter,
        private val giftBean: GiftsBean
    ) :
        ISendGiftCallback {
        override fun sendSuccess(code: Int, msg: String?, bean: GiftsBean) {
            // Every field is copied from the bean the service returned; only count comes from this
            // callback.
            val imageMessage = GiftSendMessage().apply {
                this.id = bean.id.toLong()
                this.name = bean.name
                this.mid_pic = bean.mid_pic
                this.state = bean.state
                this.sortv = bean.sortv
                this.price = bean.price
                this.pallocate = bean.pallocate
                this.app_id = bean.app_id
                this.created_at = bean.created_at
                this.updated_at = bean.updated_at
                this.stay_time = bean.dynamic.stay_time
                this.effect_img = bean.dynamic.effect_img
                this.count = this@GiftSendCallback.count
                this.type = bean.sendType
                this.ask_message_id = bean.ask_message_id
            }
            val outMsg = IMCore.getService(MessageService::class.java).generateIMMessage(
                UserSession.getInstance().uid, presenter.peer, imageMessage
            )
            // The bean's scene replaces the generated one only when it is non-empty.
            if (!TextUtils.isEmpty(bean.scene)) {
                outMsg.scene = bean.scene
            }
            presenter.insertMessage(outMsg)
            // message_id is replaced with the original gift bean's messageId after the local
            // insert and before sending, so the send request and its extras carry that id.
            // bean.count is set so that the gift_content JSON carries the count.
            outMsg.message_id = giftBean.messageId
            bean.count = count
            presenter.sendMessage(outMsg, bean)
        }

        override fun onFailure(msg: String?) {
        }

    }

}
