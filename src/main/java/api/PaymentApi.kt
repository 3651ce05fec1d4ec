/*
 * Declares the Retrofit endpoints for payment. One posts a body to create a payment order and
 * decodes PayOrderData. Three post a body to query an order's result, one general, one for Google
 * and one for Paytm, and each decodes PayResult.
 */
package api

import com.cb.http.BaseResponse
import com.net.httpworker.entity.PayOrderData
import com.net.httpworker.entity.PayResult
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Every path here begins with a slash, so Retrofit resolves it against the host of its base URL
 * and drops any path segment the base URL carries. Each method takes a nullable RequestBody and
 * returns an Observable of BaseResponse.
 */
interface PaymentApi {

    // 创建支付订单
    @POST("/v1/payment/pay")
    fun createPayment(@Body body: RequestBody?): Observable<BaseResponse<PayOrderData>>

    /**
     * 支付查询订单
     */
    @POST("/v1/payment/query")
    fun queryPayment(@Body body: RequestBody?): Observable<BaseResponse<PayResult>>


    /**
     * 谷歌支付查询/上报 订单
     */
    @POST("/v1/payment/query/google")
    fun queryGooglePayment(@Body body: RequestBody?): Observable<BaseResponse<PayResult>>


    /**
     * paytm支付查询 订单
     */
    @POST("/v1/payment/query/paytm")
    fun queryPaytmPayment(@Body body: RequestBody?): Observable<BaseResponse<PayResult>>

}
