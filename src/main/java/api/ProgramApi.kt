/*
 * Declares three Retrofit POST endpoints. One fetches the program guide list as ProgramList, and
 * two place program orders that return an untyped Any payload.
 */
package api

import com.cb.http.BaseResponse
import com.net.httpworker.entity.ProgramList
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Every body parameter here is non-null, yet each return type is a nullable Observable, so callers
 * must pass a body and check the result for null before subscribing.
 */
interface ProgramApi {

    /**
     * 获取节目单列表
     */
    @POST("/v1/anchor/list/program_guides")
    fun getProgramGuides(@Body body: RequestBody): Observable<BaseResponse<ProgramList>>?


    /**
     * 预约节目
     */
    @POST("/v1/user/program/add_order")
    fun addProgramOrder(@Body body: RequestBody): Observable<BaseResponse<Any>>?

    /**
     * 预约N
     */
    @POST("/v1/user/program/add_order_n")
    fun addProgramOrderN(@Body body: RequestBody): Observable<BaseResponse<Any>>?

}
