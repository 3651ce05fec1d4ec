/*
 * Presenter with no view that loads store-popup data and publishes it through LiveData fields that
 * a UI observes. Each getter starts one request. Ads and user info go through the lazily built
 * AdModel and UserModel, both tied to getLifecycle(). Card products and payment ways go straight
 * to ProductRepo's service, with a subscriber that adapts a callback. Results are written by
 * assigning value, which is LiveData's setValue, so each callback must run on the main thread.
 * noThank sends a verification code through the user model and lets NoThankCallback choose one of
 * the actions passed in.
 */
package com.cb.store

import androidx.lifecycle.MutableLiveData
import com.cb.base.framework.BaseNoUIPresenter
import com.cb.http.BaseResponse
import com.cb.http.model.AdModel
import com.cb.http.model.UserModel
import com.cb.http.repository.ProductRepo
import com.net.httpworker.entity.AdsViewData
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.UserData
import valvato.LifecycleTransformers
import app.product.CardsProductCallback as CarProductSubscriber
import app.product.ProductSubscriber
import callback.PaymentListCallback
import listener.ProductListCallback
import net.ResponseObserver
import request.RequestParams

class CardsPresenter : BaseNoUIPresenter() {

    private val userModel by lazy { UserModel(getLifecycle()) }

    private val adModel by lazy { AdModel(getLifecycle()) }

    val paymentListLiveData by lazy { MutableLiveData<List<Payment>>() }

    val carProductListLiveData by lazy { MutableLiveData<List<Product>>() }

    val userLiveData by lazy { MutableLiveData<UserData>() }

    /**
     * Stays unset until getAdShow receives data; an error or a response without data leaves it
     * untouched.
     */
    val isShowAd by lazy { MutableLiveData<Boolean>() }

    override fun start() {}

    override fun onDetach() {}

    fun getAdShow(pageType: String) {
        adModel.getAds(pageType, object : ResponseObserver<AdsViewData>(null) {
            override fun handleError(e: Throwable?) {
                e?.printStackTrace()
            }

            override fun handleResponse(resp: BaseResponse<AdsViewData>?) {
                resp?.data?.let { isShowAd.value = it.isView }
            }
        })
    }

    fun getCardListForPop() {
        val callback = object : ProductListCallback {
            override fun onProductList(array: ArrayList<Product>?) {
                // A null list from the subscriber is published as null, not as an empty list.
                carProductListLiveData.value = array
            }
        }
        val subscriber = CarProductSubscriber(callback)
        val params = RequestParams()
        ProductRepo.productService.getCardPopupProducts(params.build())
            .compose(LifecycleTransformers.forActivity(null))
            .subscribe(subscriber)
    }

    fun getPayment() {
        val callback = object : PaymentListCallback {
            override fun onResult(array: ArrayList<Payment>?) {
                paymentListLiveData.value = array
            }
        }
        val subscriber = ProductSubscriber(callback)
        val params = RequestParams()
        ProductRepo.productService.getPaymentWays(params.build())
            .compose(LifecycleTransformers.forActivity(null))
            .subscribe(subscriber)
    }

    fun getUserInfo() {
        userModel.getMineInfo(object : UserModel.Callback<UserData> {
            override fun onResult(userinfo: UserData?) {
                userLiveData.value = userinfo
            }
        })
    }

    fun noThank(
        code: Int,
        onDismissDialog: () -> Unit,
        onGoVipStore: () -> Unit,
        onShowAd: () -> Unit,
        onGoCoinStore: () -> Unit,
        onFailure: () -> Unit
    ) {
        // NoThankCallback takes its actions in a different order (VIP store, coin store, dismiss,
        // ad, failure) than this method's parameters, so these positional arguments must keep that
        // mapping.
        userModel.verifyCode(code.toString(),
            NoThankCallback(onGoVipStore, onGoCoinStore, onDismissDialog, onShowAd, onFailure))
    }
}
