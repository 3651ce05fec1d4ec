package api

import com.cb.http.BaseResponse
import com.net.httpworker.entity.ProductData
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body as a_2
import retrofit2.http.POST as o_2

/**
 * Most endpoints here decode into the same ProductData type, so each screen reads only the fields
 * it needs from one shared shape. getDiamondPopupTimes and getVipPopupTimes return Any, which
 * leaves their payload untyped for the caller to interpret.
 */
interface ProductApi {

    /**
     * 获取新用户的商品列表
     */
    @o_2("/v1/payment/product/newUser")
    fun getNewUserProducts(@a_2 body: RequestBody?): Observable<BaseResponse<ProductData>>

    /**
     * 获取新用户商品列表
     */
    @o_2("/v1/payment/product/newUserProductList")
    fun getNewUserProductList(@a_2 body: RequestBody?): Observable<BaseResponse<ProductData>>

    /**
     * 获取新用户商品列表 V2
     */
    @o_2("/v1/payment/product/newUserProductListV2")
    fun getNewUserProductListV2(@a_2 body: RequestBody?): Observable<BaseResponse<ProductData>>

    /**
     * 钻石商店商品
     */
    @o_2("/v1/payment/product/diamondStore")
    fun getDiamondStoreProducts(@a_2 body: RequestBody?): Observable<BaseResponse<ProductData>>

    /**
     * VIP 弹窗商品
     */
    @o_2("/v1/payment/product/vipPopup")
    fun getVipPopupProducts(@a_2 body: RequestBody?): Observable<BaseResponse<ProductData>>

    /**
     * Diamond popup product list. It shares the ProductData response with the other product
     * endpoints.
     */
    @o_2("/v1/payment/product/diamondPopup")
    fun getDiamondPopupProducts(@a_2 body: RequestBody?): Observable<BaseResponse<ProductData>>

    /**
     * Posts to the diamondWill path and decodes into the same ProductData as the other product
     * lists.
     */
    @o_2("/v1/payment/product/diamondWill")
    fun getDiamondWillProducts(@a_2 body: RequestBody?): Observable<BaseResponse<ProductData>>

    /**
     * Posts to the vipWill path, the VIP counterpart of getDiamondWillProducts, and decodes the
     * same ProductData.
     */
    @o_2("/v1/payment/product/vipWill")
    fun getVipWillProducts(@a_2 body: RequestBody?): Observable<BaseResponse<ProductData>>

    /**
     * 卡片弹窗商品列表
     */
    @o_2("/v1/payment/product/CardPopup")
    fun getCardPopupProducts(@a_2 body: RequestBody?): Observable<BaseResponse<ProductData>>

    /**
     * 商品列表
     */
    @o_2("/v1/payment/product/GoodsPopup")
    fun getGoodsPopupProducts(@a_2 body: RequestBody?): Observable<BaseResponse<ProductData>>

    /**
     * The response is untyped (Any), unlike the product lists, so the caller must read the fields
     * itself.
     */
    @o_2("/v1/payment/product/diamondPopupTimes")
    fun getDiamondPopupTimes(@a_2 body: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * 查询支付任务
     */
    @o_2("/v1/payment/task/find")
    fun findPaymentTask(@a_2 requestBody: RequestBody?): Observable<BaseResponse<ProductData>>

    /**
     * VIP store products. This is the VIP counterpart of getDiamondStoreProducts.
     */
    @o_2("/v1/payment/product/vipStore")
    fun getVipStoreProducts(@a_2 body: RequestBody?): Observable<BaseResponse<ProductData>>

    /**
     * The response is untyped (Any), matching getDiamondPopupTimes.
     */
    @o_2("/v1/payment/product/vipPopupTimes")
    fun getVipPopupTimes(@a_2 body: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * 获取支付方式
     */
    @o_2("/v1/payment/product/ways")
    fun getPaymentWays(@a_2 requestBody: RequestBody?): Observable<BaseResponse<ProductData>>
}
