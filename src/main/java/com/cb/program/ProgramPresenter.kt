/*
 * Runs the program screen's network work for an OrderCallback view. It fetches a peer's program
 * list, loads the current user's info into LiveData, and places orders through ProgramRepo. Each
 * request first checks that the id is a non-empty string of digits, and reports to the view at
 * once when it is not. Results come back through ResponseObserver callbacks and go to view, which
 * may be null, so results are dropped while no view is attached.
 */
package com.cb.program

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.cb.base.framework.BaseUIPresenter
import com.cb.http.BaseResponse
import com.cb.http.model.UserModel
import com.cb.http.repository.ProgramRepo
import com.net.httpworker.entity.ProgramList
import com.net.httpworker.entity.UserData
import app.program.contract.OrderCallback
import net.ResponseObserver

class ProgramPresenter : BaseUIPresenter<OrderCallback>() {

    val userLiveData: MutableLiveData<UserData> by lazy {
        MutableLiveData<UserData>()
    }

    private val userModel by lazy {
        // Created on first use with this presenter's lifecycle.
        UserModel(this.lifecycle)
    }

    override fun start() {

    }

    fun getProgramList(peerId: String?) {
        // Guards toInt below: null, "" or "12a" each go straight to onProgramList(null) without
        // any request.
        if (peerId.isNullOrEmpty() || !TextUtils.isDigitsOnly(peerId)) {
            view?.onProgramList(null)
            return
        }
        ProgramRepo.fetchProgramList(peerId.toInt(), object : ResponseObserver<ProgramList>(null) {
            override fun handleError(e: Throwable?) {
                view?.onProgramList(null)
            }

            override fun handleResponse(response: BaseResponse<ProgramList>?) {
                view?.onProgramList(response?.data?.list)
            }
        })
    }

    fun loadUserInfo() {
        userModel.getMineInfo(object : UserModel.Callback<UserData> {
            override fun onResult(t: UserData?) {
                // The result, possibly null, becomes the LiveData value; setValue has to run on
                // the main thread.
                userLiveData.value = t
            }
        })
    }

    fun placeProgram(anchorId: String?, pointType: String, program: ProgramList) {
        // An invalid id fails at once with a fixed message and sends no request.
        if (anchorId.isNullOrEmpty() || !TextUtils.isDigitsOnly(anchorId)) {
            view?.onPlaceOrderFailure("program is null")
            return
        }

        ProgramRepo.placeProgramOrder(program.programId, anchorId.toInt(), program.programPrice, pointType, object : ResponseObserver<Any>(null) {
            override fun handleError(e: Throwable?) {
                view?.onPlaceOrderFailure(e?.message)
            }

            override fun handleResponse(response: BaseResponse<Any>?) {
                if (response?.isSuccess == true) {
                    view?.onPlaceOrderSuccess(anchorId, program)
                } else {
                    response?.errorCode
                    view?.onPlaceOrderFailure(response?.errorMsg)
                }
            }
        })
    }

    /**
     * Same id check and view callbacks as placeProgram, but sent through reportProgramReward with
     * project, and handled by PlaceOrderObserver built from a bundle with source 6.
     */
    fun placeProgramN(anchorId: String?, pointType: String, project: String, program: ProgramList) {
        if (anchorId.isNullOrEmpty() || !TextUtils.isDigitsOnly(anchorId)) {
            view?.onPlaceOrderFailure("program is null")
            return
        }
        val bundle = Bundle()
        bundle.putInt("source", 6)

        ProgramRepo.reportProgramReward(program.programId, anchorId.toInt(), program.programPrice, pointType, project, PlaceOrderObserver(bundle, this, anchorId, program))
    }

    override fun onDetach() {

    }
}
