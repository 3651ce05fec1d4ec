package com.cb.http.model

import androidx.lifecycle.Lifecycle
import api.MessageApi
import net.ApiClient
import net.RequestExecutor
import net.ResponseObserver
import com.net.httpworker.entity.QuickReplyEntity
import com.net.httpworker.entity.anchor.AnchorResourceAlbum
import request.RequestParams

class MessageModel(
    var lifecycle: Lifecycle? = null,
) : RequestExecutor() {

    /**
     * Public and created lazily, on first access.
     */
    val messageService by lazy { ApiClient.getInstance().createService(MessageApi::class.java) }

    /** The anchor's album shown on top of the chat (/v1/message/anchor/resource). */
    fun getAnchorResource(anchorId: Int, callback: ResponseObserver<AnchorResourceAlbum>?) {
        val params = RequestParams().put(anchorId, "anchor_id")
        subscribeWithCallback(messageService.getAnchorResource(params.build()), lifecycle, callback)
    }

    /** The quick replies of the chat's bar, the system ones and the user's own. */
    fun getQuickReplyList(callback: ResponseObserver<QuickReplyEntity>?) {
        subscribeWithCallback(messageService.getQuickReplyAll(RequestParams().build()), lifecycle, callback)
    }
}
