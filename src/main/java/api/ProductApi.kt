/*
 * Declares Retrofit POST endpoints under /v1/payment that fetch product lists for new users,
 * stores and popups, plus the payment ways and a payment task lookup. Most of them decode
 * ProductData. The two popup-times paths decode BaseResponse<Any>, so their payload has no fixed
 * type. Each method takes a nullable RequestBody that the caller builds, and returns an Observable
 * that the caller subscribes to.
 */
package api

import com.cb.http.BaseResponse
import com.net.httpworker.entity.ProductData
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The three new-user endpoints are separate paths that share the ProductData result, so the caller
 * chooses the variant by calling a different method, not by a field in the body.
 */
interface ProductApi {

    /**
     * 获取新用户的商品列表
     */
    @POST("/v1/payment/product/newUser")
    fun getNewUserProducts(@Body body: RequestBody?): Observable<BaseResponse<ProductData>>

    /**
     * 获取新用户商品列表
     */
    @POST("/v1/payment/product/newUserProductList")
    fun getNewUserProductList(@Body body: RequestBody?): Observable<BaseResponse<ProductData>>

    /**
     * 获取新用户商品列表 V2
     */
    @POST("/v1/payment/product/newUserProductListV2")
    fun getNewUserProductListV2(@Body body: RequestBody?): Observable<BaseResponse<ProductData>>

    /**
     * 钻石商店商品
     */
    @POST("/v1/payment/product/diamondStore")
    fun getDiamondStoreProducts(@Body body: RequestBody?): Observable<BaseResponse<ProductData>>

    /**
     * VIP 弹窗商品
     */
    @POST("/v1/payment/product/vipPopup")
    fun getVipPopupProducts(@Body body: RequestBody?): Observable<BaseResponse<ProductData>>

    /**
     * Diamond popup products use the same ProductData shape as the store and VIP popup endpoints.
     */
    @POST("/v1/payment/product/diamondPopup")
    fun getDiamondPopupProducts(@Body body: RequestBody?): Observable<BaseResponse<ProductData>>

    /**
     * Pairs with vipWill below, and both decode ProductData from their own paths.
     */
    @POST("/v1/payment/product/diamondWill")
    fun getDiamondWillProducts(@Body body: RequestBody?): Observable<BaseResponse<ProductData>>

    /**
     * This is the VIP counterpart of diamondWill and is decoded into the same ProductData type.
     */
    @POST("/v1/payment/product/vipWill")
    fun getVipWillProducts(@Body body: RequestBody?): Observable<BaseResponse<ProductData>>

    /**
     * 卡片弹窗商品列表
     */
    @POST("/v1/payment/product/CardPopup")
    fun getCardPopupProducts(@Body body: RequestBody?): Observable<BaseResponse<ProductData>>

    /**
     * 商品列表
     */
    @POST("/v1/payment/product/GoodsPopup")
    fun getGoodsPopupProducts(@Body body: RequestBody?): Observable<BaseResponse<ProductData>>

    /**
     * The result is BaseResponse<Any>, so the caller must inspect or cast the payload before using
     * it.
     */
    @POST("/v1/payment/product/diamondPopupTimes")
    fun getDiamondPopupTimes(@Body body: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * 查询支付任务
     */
    @POST("/v1/payment/task/find")
    fun findPaymentTask(@Body requestBody: RequestBody?): Observable<BaseResponse<ProductData>>

    /**
     * Fetches the VIP store list; getDiamondStoreProducts is its diamond counterpart.
     */
    @POST("/v1/payment/product/vipStore")
    fun getVipStoreProducts(@Body body: RequestBody?): Observable<BaseResponse<ProductData>>

    /**
     * Like getDiamondPopupTimes, this leaves the payload untyped as Any.
     */
    @POST("/v1/payment/product/vipPopupTimes")
    fun getVipPopupTimes(@Body body: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * 获取支付方式
     */
    @POST("/v1/payment/product/ways")
    fun getPaymentWays(@Body requestBody: RequestBody?): Observable<BaseResponse<ProductData>>
}
