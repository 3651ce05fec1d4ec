package com.cb.http.repository

import android.support.v4.media.b_2
import api.MessageApi
import net.ApiClient
import net.ResponseObserver
import valvato.LifecycleTransformers
import request.RequestParams
import com.net.httpworker.entity.UploadData
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * 功能说明 消息相关接口联网管理类
 */
object MessageRepo : LifecycleTransformers() {
    private val messageService: MessageApi by lazy {
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }
        // Built on first use from the shared ApiClient instance.
        ApiClient.instance!!.createService(MessageApi::class.java)
    }

    fun sendMessage(message: String, responseStreamObserver: ResponseObserver<Any>){
        val requestParams = RequestParams()
        requestParams.put(message, "payload")
        // If sendMessage returns null, the safe calls skip subscribing, so the observer gets no
        // callback at all.
        messageService.sendMessage(requestParams.build())?.let { b_2.d(it) }
            ?.subscribe(responseStreamObserver)
    }

    /**
     * Uploads a chat message's file (image, video or voice) as multipart "file" with the app id;
     * the answer holds the url the message then carries.
     */
    fun uploadMultiPart(file: File, appId: String, observer: ResponseObserver<UploadData>) {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("app_id", appId)
            .addFormDataPart("file", file.name, file.asRequestBody("application/octet-stream".toMediaTypeOrNull()))
            .build()
        b_2.d(messageService.uploadMessageFile(body)).subscribe(observer)
    }

    /** Tells the server the user has read the peer's messages (/v1/message/read). */
    fun messageRead(peerId: String, userId: String?, observer: ResponseObserver<Any>) {
        val params = RequestParams()
        params.put(peerId, "peer_id")
        params.put(userId, "user_id")
        messageService.markMessageRead(params.build())?.let { b_2.d(it) }?.subscribe(observer)
    }
}
