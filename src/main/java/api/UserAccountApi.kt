package api

import com.cb.http.BaseResponse
import com.net.httpworker.entity.FavLanguage
import com.net.httpworker.entity.UserToken
import com.net.httpworker.entity.profile.AccountData
import com.net.httpworker.entity.profile.PwdData
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body as a_2
import retrofit2.http.POST as o_2

/**
 * 用户账户相关接口
 */
interface UserAccountApi {

    /**
     * 获取用户 token
     */
    @o_2("/v1/user/token")
    fun getUserToken(@a_2 body: RequestBody?): Observable<BaseResponse<UserToken>>

    /**
     * 修改用户信息
     */
    @o_2("/v1/user/update")
    fun updateUser(@a_2 body: RequestBody?): Observable<BaseResponse<Any>>?

    /**
     * 销毁用户
     */
    @o_2("/v1/user/destroy")
    fun destroyAccount(@a_2 body: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * 获取账户信息
     */
    @o_2("/v1/user/account")
    fun getAccount(@a_2 body: RequestBody?): Observable<BaseResponse<AccountData>>

    /**
     * 密码状态
     */
    @o_2("/v1/user/pwd")
    fun getPasswordData(@a_2 body: RequestBody?): Observable<BaseResponse<PwdData>>

    /**
     * 更新fcm code
     */
    @o_2("/v1/user/fcmcode")
    fun updateFcmCode(@a_2 body: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * 保存FavLanguage
     */
    @o_2("/v1/user/language/set")
    fun setLanguage(@a_2 body: RequestBody?): Observable<BaseResponse<Any>>?

    /**
     * 获取FavLanguage
     */
    @o_2("/v1/user/language/getNew")
    fun getNewLanguage(@a_2 body: RequestBody?): Observable<BaseResponse<FavLanguage>>?

}
