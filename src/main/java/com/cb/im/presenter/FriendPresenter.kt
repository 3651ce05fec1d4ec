/*
 * Runs the friend screens' server calls, which delete a range of new friends, load intimate
 * friends and load new friends, and hands each result to the attached FriendView. start registers
 * the presenter on the event bus and onDetach unregisters it. Between those two calls, a
 * block-status event reloads the intimate-friend list. Failures on the delete and intimate-friend
 * requests reach no view method.
 */
package com.cb.im.presenter

import android.util.Log
import androidx.lifecycle.MutableLiveData
import valvato.LifecycleTransformers
import com.cb.base.framework.BaseUIPresenter
import com.cb.http.BaseResponse
import com.cb.http.model.UserModel
import com.cb.http.repository.UserRepo
import com.net.httpworker.entity.IntimateFriendData
import com.net.httpworker.entity.NewFirendResponse
import event.EventMessage
import app.anchor.view.FriendView
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import org.greenrobot.eventbus.ThreadMode
import request.RequestParams
import net.ResponseObserver

class FriendPresenter : BaseUIPresenter<FriendView>() {

    /**
     * Public flag set to false in init.
     */
    var isDeleted = MutableLiveData<Boolean>()

    /**
     * Lazy, so the model is built from the presenter's lifecycle on its first use, in
     * getInitmateFriend.
     */
    private val userModel: UserModel by lazy { UserModel(lifecycle) }

    init {
        isDeleted.value = false
    }


    override fun start() {
        registerEventBus()
    }


    fun getDeleteList(min_id: Int, max_id: Int) {
        val co = object : ResponseObserver<Any>(null) {
            override fun handleError(e: Throwable?) {

            }

            override fun handleResponse(response: BaseResponse<Any>?) {
                Log.e("getDeleteList--->", "onSuccess  == ${response?.isSuccess}")
                // The view receives only the response's success flag, not any data.
                view?.onDeleteList(response!!.isSuccess)
            }
        }
        val params = RequestParams()
        // RequestParams.put takes the value first and the key second.
        params.put(min_id, "min_id")
        params.put(max_id, "max_id")
        UserRepo.friendService.deleteNewFriend(params.build())
            .compose(LifecycleTransformers.forActivity(null))
            .subscribe(co)
    }


    fun getInitmateFriend() {
        val co = object : ResponseObserver<IntimateFriendData>(null) {
            override fun handleError(e: Throwable?) {

            }

            // Passes a mutable copy of the list, or null when the response, data or list is
            // missing.
            override fun handleResponse(response: BaseResponse<IntimateFriendData>?) {
                view?.onIntimateFriendData(response?.data?.list?.toMutableList())
            }

        }
        val params = RequestParams()
        // Unlike the other two requests, this one is subscribed through userModel and its
        // lifecycle, with an empty parameter set.
        userModel.subscribeWithCallback(
            UserRepo.friendService.getIntimateFriendsList(params.build()),
            userModel.lifecycle, co
        )
    }

    fun getNewFriendList() {
        val co = object : ResponseObserver<NewFirendResponse>(null) {

            override fun handleResponse(response: BaseResponse<NewFirendResponse>?) {
                Log.e("getNewFriendList", "" + response?.data?.list)
                // Falls back to "0" when the response, data or code is missing; the list may still
                // be null.
                val dialog_code = response?.data?.dialog_code ?: "0"
                view?.onNewFriendsList(dialog_code, response?.data?.list?.toMutableList())
            }

            override fun handleError(e: Throwable?) {
                Log.e("NewFriendList--->", "Friend----onError" + e)
            }
        }

        val params = RequestParams();
        UserRepo.friendService.getNewFriendsList(params.build())
            .compose(LifecycleTransformers.forActivity(null))
            .subscribe(co)
    }

    override fun onDetach() {
        unRegisterEventBus()
    }

    // 9015：拉黑状态更新
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveZEvent(event: EventMessage?) {
        if (event == null) {
            return
        }
        // Other event codes are ignored.
        if (9015 == event.code) {
            getInitmateFriend()
        }
    }
}
