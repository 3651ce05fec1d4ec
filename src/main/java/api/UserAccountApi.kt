package api

import com.cb.http.BaseResponse
import com.net.httpworker.entity.FavLanguage
import com.net.httpworker.entity.UserToken
import com.net.httpworker.entity.profile.AccountData
import com.net.httpworker.entity.profile.PwdData
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 用户账户相关接口
 */
interface UserAccountApi {

    /**
     * 获取用户 token
     */
    @POST("/v1/user/token")
    fun getUserToken(@Body body: RequestBody?): Observable<BaseResponse<UserToken>>

    /**
     * 修改用户信息
     */
    @POST("/v1/user/update")
    fun updateUser(@Body body: RequestBody?): Observable<BaseResponse<Any>>?

    /**
     * 销毁用户
     */
    @POST("/v1/user/destroy")
    fun destroyAccount(@Body body: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * 获取账户信息
     */
    @POST("/v1/user/account")
    fun getAccount(@Body body: RequestBody?): Observable<BaseResponse<AccountData>>

    /**
     * 密码状态
     */
    @POST("/v1/user/pwd")
    fun getPasswordData(@Body body: RequestBody?): Observable<BaseResponse<PwdData>>

    /**
     * 更新fcm code
     */
    @POST("/v1/user/fcmcode")
    fun updateFcmCode(@Body body: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * 保存FavLanguage
     */
    @POST("/v1/user/language/set")
    fun setLanguage(@Body body: RequestBody?): Observable<BaseResponse<Any>>?

    /**
     * 获取FavLanguage
     */
    @POST("/v1/user/language/getNew")
    fun getNewLanguage(@Body body: RequestBody?): Observable<BaseResponse<FavLanguage>>?

}
