/*
 * Retrofit interface for messaging: sending, accepting, reading and reporting messages, uploading
 * files, fetching anchor resource albums and loading quick replies. Every call takes a RequestBody
 * except the upload, which sends a MultipartBody so that file parts travel in one multipart
 * request.
 */
package api

import com.cb.http.BaseResponse
import com.net.httpworker.entity.QuickReplyEntity
import com.net.httpworker.entity.QuickReplyGroupResponse
import com.net.httpworker.entity.UploadData
import com.net.httpworker.entity.anchor.AnchorResourceAlbum
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface MessageApi {
    /**
     * All three quick-reply calls require a non-null body, while the other calls here accept null.
     */
    @POST("/v1/user/reply/quickReplyGroup/getAll")
    fun getQuickReplyGroups(@Body params: RequestBody): Observable<BaseResponse<QuickReplyGroupResponse>>?

    @POST("/v1/message/upload")
    fun uploadMessageFile(@Body params: MultipartBody?): Observable<BaseResponse<UploadData>>

    /**
     * Both this V2 call and getQuickReplyAll decode into QuickReplyEntity. Only the V2 return type
     * is nullable.
     */
    @POST("/v1/user/reply/quickReply/getQuickReplyAllV2")
    fun getQuickReplies(@Body params: RequestBody): Observable<BaseResponse<QuickReplyEntity>>?

    @POST("/v1/message/accept")
    fun acceptMessage(@Body params: RequestBody?): Observable<BaseResponse<Any>>

    @POST("/v1/message/sendV1")
    fun sendMessage(@Body params: RequestBody?): Observable<BaseResponse<Any>>?

    @POST("/v1/message/report")
    fun reportMessage(@Body params: RequestBody?): Observable<BaseResponse<Any>>

    @POST("/v1/user/reply/quickReply/getQuickReplyAll")
    fun getQuickReplyAll(@Body params: RequestBody): Observable<BaseResponse<QuickReplyEntity>>

    @POST("/v1/message/anchor/resource")
    fun getAnchorResource(@Body params: RequestBody?): Observable<BaseResponse<AnchorResourceAlbum>>

    @POST("/v1/message/read")
    fun markMessageRead(@Body params: RequestBody?): Observable<BaseResponse<Any>>?
}
