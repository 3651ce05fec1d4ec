/*
 * Runs the phone-binding flow through AccountModel requests and publishes each outcome in a
 * LiveData field for observers. Sending a code fills mSendVerifyCodeResult, and also
 * mSendCodeErrorData when the server rejects the request. A successful bind or unbind calls
 * getPhoneBindStatus so that mBindPhoneStatusData is refreshed, while a rejected bind or unbind
 * writes to the shared mBindPhoneErrorData. Results are written with setValue, which LiveData
 * allows only on the main thread, so these callbacks must run there.
 */
package com.cb.mine

import analytics2.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import com.cb.base.framework.BaseNoUIPresenter
import com.cb.http.BaseResponse
import com.cb.http.model.AccountModel
import com.net.httpworker.entity.account.BindPhoneStatus
import com.net.httpworker.entity.account.PhoneAreaCode
import com.net.httpworker.entity.account.PhoneAreaCodeResponse
import net.ResponseObserver

class VerifyPresenter : BaseNoUIPresenter() {
    /**
     * Created on first use and given this presenter's lifecycle.
     */
    private val model: AccountModel by lazy { AccountModel(getLifecycle()) }
    val mBindPhoneStatusData by lazy { MutableLiveData<BindPhoneStatus>() }
    val mSendCodeErrorData by lazy { MutableLiveData<String>() }
    /**
     * Both bindPhone and unBindPhone failures write here, so an observer cannot tell which request
     * failed.
     */
    val mBindPhoneErrorData by lazy { MutableLiveData<String>() }
    val mSendVerifyCodeResult by lazy { MutableLiveData<Boolean>() }
    val mPhoneAreaCodeData by lazy { MutableLiveData<List<PhoneAreaCode>>() }

    fun bindPhone(phoneNum: String, verifyCode: String) {
        model.bindPhone(phoneNum, verifyCode, object : ResponseObserver<Any>(null) {
            override fun handleResponse(data: BaseResponse<Any>?) {
                // A null response is ignored entirely, with no LiveData update and no tracking
                // event.
                data?.let {
                    if (data.isSuccess) {
                        // On success the status is fetched again from the server instead of being
                        // built locally.
                        getPhoneBindStatus()
                    } else {
                        // A null server message becomes an empty string, so observers never
                        // receive null here.
                        mBindPhoneErrorData.value = data.errorMsg ?: ""
                    }
                    // Tracking runs for both outcomes, and reason may be null. For example, a
                    // failure with errorMsg "code expired" sends result=failed and reason=code
                    // expired.
                    val param = HashMap<String, String?>().apply {
                        this["result"] = if (data.isSuccess) "success" else "failed"
                        this["reason"] = data.errorMsg
                    }
                    AnalyticsTracker.trackEvent("phone_binding_result", param)
                }
            }

            override fun handleError(t: Throwable?) {}
        })
    }

    fun sendVerifyCode(phoneNum: String) {
        model.sendBindCode(phoneNum, object : ResponseObserver<Any>(null) {
            override fun handleResponse(data: BaseResponse<Any>?) {
                data?.let {
                    if (data.isSuccess) {
                        mSendVerifyCodeResult.value = true
                    } else {
                        mSendVerifyCodeResult.value = false
                        // Unlike the bind path, errorMsg is passed through unchanged and may be
                        // null.
                        mSendCodeErrorData.value = data.errorMsg
                    }
                }
            }

            override fun handleError(t: Throwable?) {
                // Transport errors post false but leave mSendCodeErrorData untouched, so observers
                // get no message text for them.
                mSendVerifyCodeResult.value = false
            }
        })
    }


    fun getPhoneBindStatus() {
        model.getBindPhoneStatus(object : ResponseObserver<BindPhoneStatus>(null) {
            override fun handleResponse(data: BaseResponse<BindPhoneStatus>?) {
                data?.let {
                    // Only a non-null payload replaces the current status, so an empty body keeps
                    // the previous value.
                    if (data.data != null) {
                        mBindPhoneStatusData.value = data.data
                    }
                }
            }

            override fun handleError(t: Throwable?) {}
        })
    }

    fun getPhoneAreaCode() {
        model.getPhoneAreaCode(object : ResponseObserver<PhoneAreaCodeResponse>(null) {
            override fun handleResponse(data: BaseResponse<PhoneAreaCodeResponse>?) {
                val codeList = data?.data?.list
                // A missing or empty list is dropped, which keeps any earlier list in
                // mPhoneAreaCodeData.
                if (data != null && codeList != null && codeList.isNotEmpty()) {
                    this@VerifyPresenter.mPhoneAreaCodeData.value = codeList
                }
            }

            override fun handleError(t: Throwable?) {}

        })
    }

    fun unBindPhone(){
        model.unBindPhone(object : ResponseObserver<Any>(null){
            override fun handleResponse(data: BaseResponse<Any>?) {
                data?.let {
                    if (data.isSuccess){
                        // Success refreshes the status the same way binding does.
                        getPhoneBindStatus()
                    }else {
                        mBindPhoneErrorData.value = data.errorMsg?:""
                    }
                }
            }

            override fun handleError(t: Throwable?) {}

        })
    }

    override fun onDetach() {
    }

    override fun start() {
    }
}
