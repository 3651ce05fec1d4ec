/*
 * Retrofit interface for friends and intimacy. It reads the intimacy explanation, transfer info
 * and the new and intimate friend lists, and it adds or deletes new friends. Every call POSTs an
 * optional body and returns a non-nullable Observable.
 */
package api

import com.cb.http.BaseResponse
import com.net.httpworker.entity.IntimacyExplain
import com.net.httpworker.entity.IntimateFriendData
import com.net.httpworker.entity.NewFirendResponse
import com.net.httpworker.entity.UpgradeBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface FriendApi {
    @POST("/v1/user/intimacy_explain")
    fun getIntimacyExplain(@Body params: RequestBody?): Observable<BaseResponse<IntimacyExplain>>

    @POST("/v1/user/transfer_info")
    fun getTransferInfo(@Body params: RequestBody?): Observable<BaseResponse<UpgradeBean>>

    @POST("/v1/user/new_friends_list")
    fun getNewFriendsList(@Body params: RequestBody?): Observable<BaseResponse<NewFirendResponse>>

    @POST("/v1/user/intimate_friends_list")
    fun getIntimateFriendsList(@Body params: RequestBody?): Observable<BaseResponse<IntimateFriendData>>

    /**
     * Add and delete both return Any, so success is judged from the BaseResponse envelope alone.
     */
    @POST("/v1/user/add_friends")
    fun addFriend(@Body params: RequestBody?): Observable<BaseResponse<Any>>

    @POST("/v1/user/new_friends_del")
    fun deleteNewFriend(@Body params: RequestBody?): Observable<BaseResponse<Any>>
}
