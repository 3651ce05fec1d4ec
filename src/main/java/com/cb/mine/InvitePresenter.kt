/*
 * Issues user-service requests for the exchange list, exchanges, union manager status, union
 * withdrawal records, the union wallet, opening the union wallet and the union's anchors, and
 * publishes each result through its own lazily created LiveData. Every request follows the same
 * path: build RequestParams, then pass the service call and a ResponseObserver to
 * userModel.subscribeWithCallback with userModel.lifecycle. Success writes the response data; some
 * requests clear their LiveData to null on a non-null failure, while others keep the old value.
 * Only onResume starts a request by itself (manager status); callers start the others and observe
 * the matching LiveData.
 */
package com.cb.mine

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.cb.base.framework.BaseNoUIPresenter
import com.cb.http.BaseResponse
import com.cb.http.model.UserModel
import com.net.httpworker.entity.AnchorsBean
import com.net.httpworker.entity.ExchangeData
import com.net.httpworker.entity.ExchangeResult
import com.net.httpworker.entity.MyAnchorsBean
import com.net.httpworker.entity.Record
import com.net.httpworker.entity.UnionExtractsResponse
import com.net.httpworker.entity.UnionManagerBean
import com.net.httpworker.entity.UnionWalletBean
import net.ResponseObserver
import request.RequestParams

class InvitePresenter : BaseNoUIPresenter() {
    //获取当前用户的models
    private val userModel: UserModel by lazy {
        // Created on first use with the presenter's lifecycle; every subscription below also
        // passes userModel.lifecycle.
        UserModel(getLifecycle())
    }

    //用户是否是公会会长
    val isUnionManager by lazy {
        // Written only on a successful response; if the body or is_manager is null, null is
        // stored, so observers must treat null as unknown.
        MutableLiveData<Boolean>()
    }

    /**
     * A successful response stores its data, even if that is null; a non-null failed response also
     * sets null; a null response or an error leaves the previous value unchanged.
     */
    fun getExchangeList() {
        val s: ResponseObserver<ExchangeData> =
            object : net.ResponseObserver<ExchangeData>(null) {
                override fun handleResponse(response: BaseResponse<ExchangeData>?) {
                    if (response?.isSuccess == true) {
                        // exchangeData is declared further down, but the callback runs after
                        // construction, so its lazy delegate already exists.
                        exchangeData.value = response.data
                    } else if (response != null) {
                        exchangeData.value = null
                    }
                }

                override fun handleError(e: Throwable?) {

                }

            }
        val s1 = RequestParams()
        userModel.subscribeWithCallback(
            userModel.getUserService().getExchangeList(s1.build()),
            userModel.lifecycle, s
        )
    }

    override fun start() {

    }

    /**
     * Refreshes the manager flag each time the lifecycle owner resumes.
     */
    override fun onResume(owner: LifecycleOwner) {
        getIsUnionManagerState()
    }


    private fun getIsUnionManagerState() {

        val loginObserver: net.ResponseObserver<UnionManagerBean> =
            object : net.ResponseObserver<UnionManagerBean>(null) {
                override fun handleResponse(response: BaseResponse<UnionManagerBean>?) {
                    if (response?.isSuccess == true) {
                        isUnionManager.value = response.data?.is_manager
                    }
                }

                override fun handleError(e: Throwable?) {

                }

            }

        val s1 = RequestParams()
        userModel.subscribeWithCallback(
            userModel.getUserService().isUnionManager(s1.build()),
            userModel.lifecycle, loginObserver
        )

    }

    //提现记录
    val extractsRecords by lazy {
        MutableLiveData<List<Record>?>()
    }

    //获取公会提现记录
    fun getUnionExtractsRecords(page: Int, page_size: Int) {

        val loginObserver: net.ResponseObserver<UnionExtractsResponse> =
            object : net.ResponseObserver<UnionExtractsResponse>(null) {
                override fun handleResponse(response: BaseResponse<UnionExtractsResponse>?) {
                    if (response?.isSuccess == true) {
                        extractsRecords.value = response.data?.list
                    }
                }

                override fun handleError(e: Throwable?) {

                }

            }

        val s1 = RequestParams()
        s1.put(page, "page")
        s1.put(page_size, "page_size")

        userModel.subscribeWithCallback(
            userModel.getUserService().getUnionsTransform(s1.build()),
            userModel.lifecycle, loginObserver
        )

    }

    //公会钱包
    val unionWalletData by lazy {
        MutableLiveData<UnionWalletBean>()
    }

    //公会钱包
    fun getUnionWallet() {

        val loginObserver: net.ResponseObserver<UnionWalletBean> =
            object : net.ResponseObserver<UnionWalletBean>(null) {
                override fun handleResponse(response: BaseResponse<UnionWalletBean>?) {
                    if (response?.isSuccess == true) {
                        unionWalletData.value = response.data
                    }
                }

                override fun handleError(e: Throwable?) {

                }

            }

        val s1 = RequestParams()
        userModel.subscribeWithCallback(
            userModel.getUserService().getUnionsWallet(s1.build()),
            userModel.lifecycle, loginObserver
        )

    }

    /**
     * Publishes only whether the call succeeded; the response body is ignored. Any non-null
     * response writes true or false, and a null response or an error writes nothing.
     */
    fun openUnions() {
        val observer: net.ResponseObserver<Any> =
            object : net.ResponseObserver<Any>(null) {
                override fun handleResponse(response: BaseResponse<Any>?) {
                    if (response != null) {
                        openOption.value = response.isSuccess
                    }
                }

                override fun handleError(e: Throwable?) {
                }
            }
        val s1 = RequestParams()

        userModel.subscribeWithCallback(
            userModel.getUserService().openUnionsWallet(s1.build()),
            userModel.lifecycle, observer
        )
    }

    //能否公开
    val openOption by lazy {
        MutableLiveData<Boolean>()
    }


    /**
     * Set by getMyAnchorsList, to a list on success or to null on a non-null failure.
     */
    val anchorsBean by lazy {
        MutableLiveData<List<AnchorsBean>?>()
    }

    /**
     * type, page and page_size are passed as they are; as with the other lists, only the latest
     * page is kept.
     */
    fun getMyAnchorsList(type: Int, page: Int, page_size: Int) {
        val observer: net.ResponseObserver<MyAnchorsBean> =
            object : net.ResponseObserver<MyAnchorsBean>(null) {
                override fun handleResponse(response: BaseResponse<MyAnchorsBean>?) {
                    if (response?.isSuccess == true) {
                        anchorsBean.value = response.data?.list
                    } else if (response != null) {
                        anchorsBean.value = null
                    }
                }

                override fun handleError(e: Throwable?) {
                    // The only error handler in this class that does anything: it logs the failure
                    // and prints the throwable's stack trace.
                    Log.d("TAG", "onFailure: ${e?.printStackTrace()}")

                }
            }
        val s1 = RequestParams()
        s1.put(type, "type")
        s1.put(page, "page")
        s1.put(page_size, "page_size")

        userModel.subscribeWithCallback(
            userModel.getUserService().getUnionAnchorList(s1.build()),
            userModel.lifecycle, observer
        )
    }


    /**
     * Sends id as elem_id. Success posts the response's remain value to exchangeResult, while a
     * non-null failure posts errorMsg to exchangeErrorMsg, so callers must observe both. A null
     * response or an error posts nothing.
     */
    fun doExchange(id: Int) {
        val observer: net.ResponseObserver<ExchangeResult> =
            object : net.ResponseObserver<ExchangeResult>(null) {
                override fun handleResponse(response: BaseResponse<ExchangeResult>?) {
                    if (response?.isSuccess == true) {
                        exchangeResult.value = response.data?.remain
                    } else if (response != null) {
                        exchangeErrorMsg.value = response.errorMsg
                    }
                }

                override fun handleError(e: Throwable?) {
                }
            }
        val params = RequestParams()
        params.put(id, "elem_id")
        userModel.subscribeWithCallback(
            userModel.getUserService().sendExchange(params.build()),
            userModel.lifecycle,
            observer
        )
    }

    /**
     * Written by getExchangeList; null means the last non-null response failed or carried no data.
     */
    val exchangeData by lazy {
        MutableLiveData<ExchangeData?>()
    }

    /**
     * Holds the remain value from the latest successful exchange; it is not cleared when a later
     * exchange fails.
     */
    val exchangeResult by lazy {
        MutableLiveData<Int?>()
    }
    /**
     * Holds the server's errorMsg from the latest failed exchange; it is not cleared when a later
     * exchange succeeds.
     */
    val exchangeErrorMsg by lazy {
        MutableLiveData<String?>()
    }

    override fun onDetach() {

    }
}
