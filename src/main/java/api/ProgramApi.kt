package api

import com.cb.http.BaseResponse
import com.net.httpworker.entity.ProgramList
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body as a_2
import retrofit2.http.POST as o_2

/**
 * These methods take a non-null body, unlike most other APIs here, and return nullable
 * Observables. Callers must pass a body and check the result for null.
 */
interface ProgramApi {

    /**
     * 获取节目单列表
     */
    @o_2("/v1/anchor/list/program_guides")
    fun getProgramGuides(@a_2 body: RequestBody): Observable<BaseResponse<ProgramList>>?


    /**
     * 预约节目
     */
    @o_2("/v1/user/program/add_order")
    fun addProgramOrder(@a_2 body: RequestBody): Observable<BaseResponse<Any>>?

    /**
     * 预约N
     */
    @o_2("/v1/user/program/add_order_n")
    fun addProgramOrderN(@a_2 body: RequestBody): Observable<BaseResponse<Any>>?

}
