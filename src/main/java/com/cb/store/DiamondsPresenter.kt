/*
 * Presenter for the diamond store view. Each get method fires one request and reports the result
 * to the attached view, when there is one, and usually to a LiveData field. The willing-product
 * list and the store list are each set on their own LiveData and then added as sources of
 * diamondListMediatorLiveData. A shared onDataChange observer buffers their products in dataList
 * and publishes the merged list after two emissions. The ad, balance, first-charge, new-user,
 * payment and report calls are independent of that merge and of each other.
 */
package com.cb.store

import android.app.Activity
import android.util.Log
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.cb.base.framework.BaseUIPresenter
import com.cb.http.BaseResponse
import com.cb.http.model.AdModel
import com.cb.http.model.UserModel
import com.cb.http.repository.ProductRepo
import com.cb.http.repository.ReportRepo
import com.cb.http.repository.UserRepo
import com.net.httpworker.entity.AdsViewData
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.profile.AccountData
import valvato.LifecycleTransformers
import app.product.CountdownState
import app.product.DiamondsListCallback as DiamondListSubscriber
import app.product.DiamondsView
import app.product.DiamondsFirstChargeCallback as FirstChargeSubscriber
import app.product.DiamondsBalanceCallback as NewUserPackSubscriber
import app.product.DiamondsNewUserCallback as PopupDiamondsSubscriber
import app.product.ProductSubscriber
import app.product.DiamondsChargeCallback as WillingProductSubscriber
import callback.PaymentListCallback
import listener.ProductListCallback
import net.ResponseObserver
import request.RequestParams

class DiamondsPresenter : BaseUIPresenter<DiamondsView>() {

    /**
     * Holds the products gathered by onDataChange between publishes; it is cleared after each
     * merged list is emitted.
     */
    private val dataList = ArrayList<Product>()

    @Volatile
    private var count = 0

    /**
     * A plain field rather than LiveData, so callers must read it after getAdShow's response
     * arrives; it stays false on an error or missing data.
     */
    var isShowAd = false

    private val adModel by lazy { AdModel(getLifecycle()) }

    private val userModel by lazy { UserModel(getLifecycle()) }

    val diamondListMediatorLiveData by lazy { MediatorLiveData<List<Product>>() }

    val diamondLiveData by lazy { MutableLiveData<List<Product>>() }

    val diamondNumLiveData by lazy { MutableLiveData<Int>() }

    val diamondForPopupLiveData by lazy { MutableLiveData<List<Product>>() }

    val willingProductLiveData by lazy { MutableLiveData<List<Product>>() }

    // Collects both sources (willing product first) and publishes the merged list once both have delivered
    val onDataChange = Observer<List<Product>> { array ->
        if (array.isNotEmpty())
            // Willing products go to index 0 and all others to the end, so arrival order does not
            // matter. For example, store list [A, B] followed by willing [W] builds [A, B] and
            // then [W, A, B]. Several willing products would end up in reverse order.
            for (product in array) {
                if (product.isWillingProduct) {
                    dataList.add(0, product)
                } else {
                    dataList.add(product)
                }
            }
        // The count rises even for an empty list, so a source that delivers nothing still
        // completes the pair. It counts emissions, not distinct sources.
        count++
        when (count) {
            2 -> {
                // This publishes a copy, so clearing dataList below does not affect observers.
                diamondListMediatorLiveData.value = ArrayList(dataList)
                count = 0
                dataList.clear()
            }
        }
    }

    override fun start() {
    }

    override fun onDetach() {
    }

    fun getAdShow() {
        adModel.getAds("pay", object : ResponseObserver<AdsViewData>(null) {
            override fun handleError(e: Throwable?) {
                e?.printStackTrace()
            }

            override fun handleResponse(resp: BaseResponse<AdsViewData>?) {
                Log.i("DiamondsPresenter", "data:${resp?.data?.isView}")
                resp?.data?.let { isShowAd = it.isView }
            }
        })
    }

    fun getCoinWillProduct() {
        val callback = object : ProductListCallback {
            override fun onProductList(array: ArrayList<Product>?) {
                // A null or empty list passes null to the view.
                view?.onCoinWillnessProduct(array?.firstOrNull())
                // Only the first item is flagged, so onDataChange appends any further items of
                // this list after the store products. The flag is set after the view call, on the
                // same object the view received.
                array?.firstOrNull()?.isWillingProduct = true
                willingProductLiveData.value = array ?: arrayListOf()
                // The value is already set, so the mediator passes it to onDataChange once the
                // mediator has an active observer. A repeated call with the same observer reuses
                // the existing source, and each new value still reaches onDataChange.
                diamondListMediatorLiveData.addSource(willingProductLiveData, onDataChange)
            }
        }
        val subscriber = WillingProductSubscriber(callback)
        val params = RequestParams()
        ProductRepo.productService.getDiamondWillProducts(params.build())
            .compose(LifecycleTransformers.forActivity(null))
            .subscribe(subscriber)
    }

    fun getDiamondsList() {
        val callback = object : ProductListCallback {
            override fun onProductList(array: ArrayList<Product>?) {
                // When CountdownState holds a non-empty list, its first product is inserted at the
                // head of the fetched list in place; a null response skips this.
                val firstList = CountdownState.diamondsList
                if (!firstList.isNullOrEmpty() && array != null)
                    array.add(0, firstList[0])
                view?.onDiamondsList(array)
                // The view gets the raw list, which may be null, while the LiveData gets an empty
                // list instead of null, so the merge still counts this source.
                diamondLiveData.value = array ?: arrayListOf()
                diamondListMediatorLiveData.addSource(diamondLiveData, onDataChange)
            }
        }
        val subscriber = DiamondListSubscriber(callback)
        val params = RequestParams()
        ProductRepo.productService.getDiamondStoreProducts(params.build())
            .compose(LifecycleTransformers.forActivity(null))
            .subscribe(subscriber)
    }

    fun getDiamondsListForPopup() {
        val callback = object : ProductListCallback {
            override fun onProductList(array: ArrayList<Product>?) {
                val firstList = CountdownState.diamondsList
                if (!firstList.isNullOrEmpty() && array != null)
                    array.add(0, firstList[0])
                view?.onDiamondsList(array)
                // Unlike the store list, this may publish null, and it is never added to the
                // mediator.
                diamondForPopupLiveData.value = array
            }
        }
        val subscriber = PopupDiamondsSubscriber(callback)
        val params = RequestParams()
        ProductRepo.productService.getDiamondPopupProducts(params.build())
            .compose(LifecycleTransformers.forActivity(null))
            .subscribe(subscriber)
    }

    fun getDiamondsNum(activity: Activity?) {
        UserRepo.logout(activity, object : ResponseObserver<AccountData?>(null) {
            override fun handleError(e: Throwable?) {}
            override fun handleResponse(resp: BaseResponse<AccountData?>?) {
                // The balance is updated only on a successful response. A missing body reports 0,
                // and errors are ignored.
                if (resp != null && resp.isSuccess) {
                    view?.onMyBalance(resp.data?.diamonds ?: 0)
                    diamondNumLiveData.value = resp.data?.diamonds ?: 0
                }
            }
        })
    }

    fun getFirstChargeData() {
        val callback = object : ProductListCallback {
            override fun onProductList(array: ArrayList<Product>?) {
                // A null or empty list passes null to the view.
                view?.onFirstChargePackage(array?.firstOrNull())
            }
        }
        val subscriber = FirstChargeSubscriber(callback)
        val params = RequestParams()
        ProductRepo.productService.getNewUserProductList(params.build())
            .compose(LifecycleTransformers.forActivity(null))
            .subscribe(subscriber)
    }

    fun getNewUserPackData() {
        val callback = object : ProductListCallback {
            override fun onProductList(array: ArrayList<Product>?) {
                // Uses the same first-item-or-null rule as the first-charge package, but from the
                // new-user products endpoint.
                view?.onNewUserPackage(array?.firstOrNull())
            }
        }
        val subscriber = NewUserPackSubscriber(callback)
        val params = RequestParams()
        ProductRepo.productService.getNewUserProducts(params.build())
            .compose(LifecycleTransformers.forActivity(null))
            .subscribe(subscriber)
    }

    fun getPayment() {
        val callback = object : PaymentListCallback {
            override fun onResult(array: ArrayList<Payment>?) {
                // Payment ways go only to the view; no LiveData keeps them.
                view?.onPaymentList(array)
            }
        }
        val subscriber = ProductSubscriber(callback)
        val params = RequestParams()
        ProductRepo.productService.getPaymentWays(params.build())
            .compose(LifecycleTransformers.forActivity(null))
            .subscribe(subscriber)
    }

    fun reportCallLocation() {
        // Reports the gold_buy page location; DiamondsLogCallback only logs the outcome.
        ReportRepo.reportPageLocation("gold_buy", DiamondsLogCallback())
    }
}
