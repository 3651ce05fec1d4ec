package com.cb.http.model

import androidx.lifecycle.Lifecycle
import api.MessageApi
import net.ApiClient
import net.RequestExecutor

class MessageModel(
    var lifecycle: Lifecycle? = null,
) : RequestExecutor() {

    /**
     * Public and created lazily, on first access.
     */
    val messageService by lazy { ApiClient.getInstance().createService(MessageApi::class.java) }

}
