/*
 * Backs the personal page with observable state: on each resume it reloads the user profile and
 * the phone-binding status, and it submits invite codes on request. Results are published to
 * LiveData fields that the page observes, not returned to the caller. EventBus registration starts
 * in start() and ends in onDetach(). While registered, events with code 9000 or 9001 trigger
 * another profile reload.
 */
package com.cb.mine

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.cb.base.framework.BaseNoUIPresenter
import com.cb.http.BaseResponse
import com.cb.http.model.AccountModel
import com.cb.http.model.UserModel
import com.net.httpworker.entity.UserData
import com.net.httpworker.entity.account.BindPhoneStatus
import event.EventMessage
import session.UserSession
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import net.ResponseObserver
import org.greenrobot.eventbus.ThreadMode
import request.RequestParams

class MinePresenter : BaseNoUIPresenter() {

    /**
     * Built lazily, so getLifecycle() is read on first request rather than at construction, and
     * requests made through it are tied to that lifecycle.
     */
    private val userModel: UserModel by lazy {
        UserModel(getLifecycle())
    }

    private val accountModel: AccountModel by lazy {
        AccountModel(getLifecycle())
    }

    /**
     * Updated only when a response carries data, so an empty response or an error leaves the
     * previous status in place.
     */
    val mBindPhoneStatusData: MutableLiveData<BindPhoneStatus> by lazy {
        MutableLiveData<BindPhoneStatus>()
    }

    val bindInviteCodeData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Receives the server errorCode when a bind is rejected, while success goes to
     * bindInviteCodeData, so observers need both fields.
     */
    val bindInviteCodeErrorCode: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    /**
     * A null profile from the model is posted too, so observers must handle null.
     */
    val userLiveData: MutableLiveData<UserData?> by lazy {
        MutableLiveData<UserData?>()
    }

    override fun start() {
        registerEventBus()
    }

    /**
     * 查询绑定手机的状态
     */
    private fun getPhoneBindStatus() {
        val bindPhoneObserver = object : ResponseObserver<BindPhoneStatus>(null) {
            override fun handleResponse(bindPhoneStatus: BaseResponse<BindPhoneStatus>?) {
                if (bindPhoneStatus?.data != null) {
                    mBindPhoneStatusData.value = bindPhoneStatus.data
                }
            }

            override fun handleError(e: Throwable?) {}
        }
        accountModel.getBindPhoneStatus(bindPhoneObserver)
    }

    override fun onDetach() {
        unRegisterEventBus()
    }

    private fun getUserInfo() {
        userModel.getMineInfo(object : UserModel.Callback<UserData> {
            override fun onResult(user: UserData?) {
                Log.i("UserModel", "MinePresenter:${Thread.currentThread().name}")
                // Only a non-null profile is persisted, but the LiveData below receives the value
                // either way.
                user?.let {
                    UserData.saveUser(user)
                }
                userLiveData.value = user
            }
        })
    }

    /**
     * Both requests run on every resume, so returning to the page refreshes the profile and the
     * binding status.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        Log.i("UserModel", "onResume:${owner.lifecycle}")
        getUserInfo()
        getPhoneBindStatus()
    }

    fun bindInviteCode(code: String) {
        val observer = object : ResponseObserver<Any>(null) {

            override fun handleResponse(response: BaseResponse<Any>?) {
                response?.apply {
                    if (isSuccess) {
                        bindInviteCodeData.value = true
                    } else {
                        bindInviteCodeErrorCode.value = errorCode
                    }
                }
            }

            override fun handleError(e: Throwable?) {}
        }
        // Sends the code under invited_code together with the current session uid under user_id.
        val params = RequestParams().run {
            put(code, "invited_code")
            put(UserSession.getInstance().uid, "user_id")
            build()
        }
        userModel.subscribeWithCallback(
            userModel.getUserService().updateUnionId(params), userModel.lifecycle, observer
        )
    }

    /**
     * Delivered on the main thread, which the LiveData assignment in getUserInfo requires; a null
     * event or any other code is ignored.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeEvent(event: EventMessage?) {
        event?.apply {
            if (code == 9000 || code == 9001) {
                getUserInfo()
            }
        }
    }
}
