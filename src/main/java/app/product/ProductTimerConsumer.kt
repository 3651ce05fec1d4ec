/*
 * Refreshes every product cache on each timer tick by calling all seven CountdownState loads. It
 * also sends the diamond store request, whose DiamondsCountdownCallback fills diamondsList and
 * countDown. The requests run independently, so their responses can update CountdownState in any
 * order.
 */
package app.product

import android.util.Log
import com.cb.http.BaseResponse
import com.cb.http.repository.ProductRepo
import com.net.httpworker.entity.ProductData
import io.reactivex.functions.Consumer
import request.RequestParams
import valvato.LifecycleTransformers

class ProductTimerConsumer : Consumer<Long> {

    override fun accept(t: Long?) {
        Log.i("ProductDataSource", "timerUpdate:$t")
        CountdownState.loadFirstChargeProduct()
        CountdownState.loadDiamondProduct()
        CountdownState.loadNewUserProduct()
        CountdownState.loadCoinWillnessProduct()
        CountdownState.loadVipCountdown()
        CountdownState.loadVipWillnessProduct()
        ProductRepo.productService.getDiamondStoreProducts(RequestParams().build())
            .compose<BaseResponse<ProductData>>(LifecycleTransformers.forActivity(null))
            .subscribe(DiamondsCountdownCallback())
        CountdownState.loadPaymentList()
    }
}
