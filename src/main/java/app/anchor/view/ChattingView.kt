/*
 * Declares the callbacks a chat screen implements to receive results: its own and the remote
 * profile, paged message lists, incoming and updated messages, quick replies, and blurred image,
 * video, text or contact messages with their lock, unlock and limit updates. Implementers also
 * take on ActivityBinder.
 */
package app.anchor.view

import com.net.httpworker.entity.BlurMsgEntity
import com.net.httpworker.entity.BlurMsgVideoEntity
import com.net.httpworker.entity.QuickReplyEntity
import com.net.httpworker.entity.anchor.AnchorData
import com.net.httpworker.entity.anchor.AnchorResourceAlbum
import com.net.httpworker.entity.profile.AccountData
import chat.ChatMessage
import binder.ActivityBinder

interface ChattingView : ActivityBinder {

    fun onAddFriendSuccess()

    fun onTopAnchorInfo(anchors: AnchorResourceAlbum)

    fun onQuickReplyList(quickReply: QuickReplyEntity)

    fun onRemoteUserInfo(profile: AnchorData?)

    /**
     * list is nullable, so an implementation must accept a call that carries hasMore but no
     * messages.
     */
    fun onMessageList(hasMore: Boolean, list: List<ChatMessage>?)

    fun onMyAccountInfo(accountData: AccountData?)

    fun onReceiveMessage(msg: ChatMessage)

    fun showBlurImageView(message: ChatMessage)

    fun showBlurVideoView(message: ChatMessage, blurVideoEntities: java.util.ArrayList<BlurMsgVideoEntity>?)

    fun showBlurTextView(message: ChatMessage)

    fun showBlurContactInfoView(message: ChatMessage)

    fun onUnlock()

    fun updateMessageStatus(message: ChatMessage)

    fun updateFreeLimit()

    fun showVipLimit()

    fun closeUI()

    fun onLockClick(uuid: String, giftId: String)

    fun updateGiftMessage(message: ChatMessage)

    fun onUnlockVideoList(content: BlurMsgEntity?, message: ChatMessage)
}
