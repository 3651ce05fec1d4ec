/*
 * Holds process-wide cached product, payment and countdown data, filled asynchronously by response
 * callbacks. Each load function builds fresh request parameters and binds the request through
 * LifecycleTransformers with no activity. It then subscribes a callback that writes one or more
 * fields here, and since the callbacks finish independently, fields can update in any order. On
 * event 9001 the single-product fields are cleared and all seven loads are issued again.
 * ProductTimerConsumer issues the same loads on every tick.
 */
package app.product

import org.greenrobot.eventbus.Subscribe as EventSubscribe
import com.cb.http.BaseResponse
import com.cb.http.repository.ProductRepo
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.ProductData
import event.EventMessage
import org.greenrobot.eventbus.ThreadMode
import request.RequestParams
import io.reactivex.disposables.Disposable
import valvato.LifecycleTransformers

object CountdownState {
    var diamondsList: List<Product>? = null
    var vipProductList: List<Product>? = null
    /**
     * Both DiamondsCountdownCallback and VipCountdownCallback write this field, so it holds the
     * value from whichever response arrived last.
     */
    var countDown: Long? = null
    var paymentList: List<Payment>? = null
    var diamondProduct: Product? = null
    var newUserProduct: Product? = null
    var firstChargeProduct: Product? = null
    var coinWillnessProduct: Product? = null
    var vipWillnessProduct: Product? = null
    var firstChargeProductList: List<Product>? = null
    /**
     * The 15 s reload poller started by StoreModuleInitializer.
     */
    var timer: Disposable? = null

    /**
     * Disposes the running poller, if there is one, and clears the reference so that a second call
     * does nothing.
     */
    fun stopTimer() {
        timer?.dispose()
        timer = null
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: EventMessage) {
        when (event.code) {
            // 9001 is posted after a successful payment
            9001 -> {
                // Only the single-product fields are nulled. The lists, paymentList and countDown
                // keep their old values until the reloads replace them. Readers see null for these
                // five products until each response arrives.
                diamondProduct = null
                firstChargeProduct = null
                newUserProduct = null
                coinWillnessProduct = null
                vipWillnessProduct = null
                loadFirstChargeProduct()
                loadDiamondProduct()
                loadNewUserProduct()
                loadCoinWillnessProduct()
                loadVipWillnessProduct()
                loadPaymentList()
                loadVipCountdown()
            }
        }
    }

    fun loadNewUserProduct() {
        ProductRepo.productService.getNewUserProducts(RequestParams().build())
            .compose<BaseResponse<ProductData>>(LifecycleTransformers.forActivity(null))
            .subscribe(DiamondsBalanceCallback(null))
    }

    fun loadDiamondProduct() {
        ProductRepo.productService.getDiamondPopupProducts(RequestParams().build())
            .compose<BaseResponse<ProductData>>(LifecycleTransformers.forActivity(null))
            .subscribe(DiamondsNewUserCallback(null))
    }

    fun loadFirstChargeProduct() {
        ProductRepo.productService.getNewUserProductList(RequestParams().build())
            .compose<BaseResponse<ProductData>>(LifecycleTransformers.forActivity(null))
            .subscribe(DiamondsFirstChargeCallback(null))
    }

    fun loadVipCountdown() {
        ProductRepo.productService.getVipPopupProducts(RequestParams().build())
            .compose<BaseResponse<ProductData>>(LifecycleTransformers.forActivity(null))
            .subscribe(VipCountdownCallback())
    }

    /**
     * ProductSubscriber handles the result and replaces paymentList only when the returned list is
     * non-empty.
     */
    fun loadPaymentList() {
        ProductRepo.productService.getPaymentWays(RequestParams().build())
            .compose<BaseResponse<ProductData>>(LifecycleTransformers.forActivity(null))
            .subscribe(ProductSubscriber(null))
    }

    fun loadCoinWillnessProduct() {
        ProductRepo.productService.getDiamondWillProducts(RequestParams().build())
            .compose<BaseResponse<ProductData>>(LifecycleTransformers.forActivity(null))
            .subscribe(CoinProductCallback())
    }

    fun loadVipWillnessProduct() {
        ProductRepo.productService.getVipWillProducts(RequestParams().build())
            .compose<BaseResponse<ProductData>>(LifecycleTransformers.forActivity(null))
            .subscribe(VipWillnessCallback())
    }
}
