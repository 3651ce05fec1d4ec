/*
 * A singleton repository that sends profile, login, user-info, lock, friend, box-config,
 * A/B-config and anchor-profile requests through API service interfaces that are created lazily.
 * Each method fills a RequestParams, passing the value first and the key second, then calls
 * build(). It passes the result to one service method, composes a lifecycle transformer onto the
 * returned stream and subscribes an observer. Every service delegate creates ApiClient.instance if
 * it is still null, so the first service touched sets up the client that the others reuse. Methods
 * return nothing: results reach callers through the ResponseObserver they pass in, except in
 * uploadFcmToken, which subscribes its own empty observer.
 */
package com.cb.http.repository

import com.net.httpworker.entity.IntimacyExplain
import com.net.httpworker.entity.UnLockAdCarouselBean
import android.app.Activity
import android.support.v4.media.b_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import valvato.LifecycleBinder
import valvato.LifecycleTransformers
import com.cb.http.BaseResponse
import com.cb.http.RxLifeCycleProvider
import com.net.httpworker.entity.AbConfig
import com.net.httpworker.entity.DayBoxConfig
import com.net.httpworker.entity.DayBoxData
import com.net.httpworker.entity.UserData
import com.net.httpworker.entity.profile.AccountData
import com.net.httpworker.entity.anchor.AnchorData
import com.trello.rxlifecycle3.android.ActivityEvent
import threads.ThreadPools
import net.ApiClient
import net.ResponseObserver
import api.AdApi
import api.CallApi
import api.ConfigApi
import api.FriendApi
import api.IndexApi
import api.LoginApi
import api.UnlockCardApi
import api.UserAccountApi
import api.UserActivityApi
import request.RequestParams
import storage.LanguageCache
import util.LocationHelper
import java.util.concurrent.ThreadPoolExecutor

object UserRepo : LifecycleTransformers() {
    fun updateProfile(
        act: Activity,
        type: Int,
        string: String,
        result: ResponseObserver<Any>
    ) {
        val map = RequestParams()

        // Only codes 1 to 5 add a field; any other type sends an empty map to updateUser.
        when (type) {
            1 -> {
                map.put(string, "nickname")
            }
            2 -> {
                // The gender is sent as an Int, so "1" becomes 1, while a value such as "m" throws
                // NumberFormatException before any request is made.
                map.put(string.toInt(), "gender")
            }
            3 -> {
                map.put(string, "introduction")
            }
            4 -> {
                map.put(string, "birthday")
            }
            5 -> {
                map.put(string, "pic")
            }
        }
        val service = profileService
        kotlin.run {
            // If updateUser returns null, the safe calls skip subscribing and result never gets a
            // callback.
            val call = service.updateUser(map.build())
            val transformer = forActivity<Any?>(act)
            call?.compose(transformer)?.subscribe(result)
        }
    }


    /**
     * Logs in with a Google id token (type 1), a Facebook access token (2) or a guest token (3).
     */
    fun socialLogin(act: Activity?, token: String, type: Int, subscribe: ResponseObserver<UserData>) {
        val map = RequestParams()
        map.put(type, "type_id")
        map.put(token, "third_token")
        // The language and location are read at call time, so the login carries whatever the cache
        // and the helper hold at that moment.
        map.put(LanguageCache.instance.getLanguageCode(), "favorite_language")
        map.put(LocationHelper.getInstance().getLocation(), "location")
        loginService.socialLogin(map.build())
            .compose(forActivity(act))
            .subscribe(subscribe)
    }

    fun getUserData(act: Activity?, subscribe: ResponseObserver<UserData>) {
        val noauth = RequestParams()
        val service = userService
        kotlin.run {
            // The request carries no parameters; if getUserInfo returns null, subscribe is never
            // notified.
            val call = service.getUserInfo(noauth.build())
            val transformer = forActivity<Any?>(act)
            call?.compose(transformer)?.subscribe(subscribe)
        }
    }

    fun logout(activity: Activity?, subscribe: ResponseObserver<out AccountData?>) {
        val noauth = RequestParams()
        // Calls getAccount with empty parameters and delivers AccountData to the observer, bound
        // to the given activity.
        profileService.getAccount(noauth.build())
            .compose(forActivity(activity))
            .subscribe(subscribe)
    }

    /**
     * It is public, so other code can reach UserAccountApi through it; it is built on first access
     * and reused after that.
     */
    val profileService: UserAccountApi by lazy {
        if (ApiClient.instance == null) ApiClient.instance = ApiClient()
        ApiClient.instance!!.createService(UserAccountApi::class.java)
    }

    fun updateLockType(
        context: Lifecycle?,
        userId: Int?,
        lockType: String?,
        observer: ResponseObserver<Any>,
    ) {
        val param = RequestParams()
        // A null userId is sent as -1 and a null lockType as an empty string, so both keys are
        // always present.
        param.put(userId?:-1, "be_like")
        param.put(lockType?:"", "lock_type")
        // Binds to a raw Lifecycle through LifecycleBinder rather than to an Activity.
        userService.unlockAlbum(param.build())?.compose(LifecycleBinder(context))?.subscribe(observer)
    }

    fun uploadFcmToken(token: String?) {
        val param = RequestParams()
        param.put(token, "fcm_token")
        val call = profileService.updateFcmCode(param.build())
        val executor: ThreadPoolExecutor = ThreadPools.executor
        // Both handlers are empty, so success and failure of the token upload are both dropped.
        b_2.d(call)
            .subscribe(object : ResponseObserver<Any>(null) {
                override fun handleResponse(response: BaseResponse<Any>?) {

                }

                override fun handleError(e: Throwable?) {

                }
            })
    }

    fun sendLikeReply(
        peerId: Int?,
        uid: String?,
        observer: ResponseObserver<UnLockAdCarouselBean>
    ) {
        val map = RequestParams()
        // peerId goes under "be_like" and uid under "message_id", and nulls are passed to put
        // unchanged.
        map.put(peerId, "be_like")
        map.put(uid, "message_id")
        paymentStrategyService.getVagueConfig(map.build())
            .compose(forActivity(null))
            .subscribe(observer)
    }

    fun getFriendInfo(
        peerId: Int,
        context: Lifecycle?,
        observer: ResponseObserver<IntimacyExplain>
    ) {
        val map = RequestParams()
        map.put(peerId, "peer_id")
        // The safe call comes after compose, so compose is applied directly to what
        // getIntimacyExplain returns.
        friendService.getIntimacyExplain(map.build())
            .compose(LifecycleBinder(context))
            ?.subscribe(observer)
    }

    private val commonService: IndexApi by lazy {
        if (ApiClient.instance == null) ApiClient.instance = ApiClient()
        ApiClient.instance!!.createService(IndexApi::class.java)
    }

    private val loginService: LoginApi by lazy {
        if (ApiClient.instance == null) ApiClient.instance = ApiClient()
        ApiClient.instance!!.createService(LoginApi::class.java)
    }

    /**
     * userService serves six of the methods here: getUserData, updateLockType, the two config
     * calls, getDayBoxData and getAnchorData.
     */
    val userService: UserActivityApi by lazy {
        if (ApiClient.instance == null) ApiClient.instance = ApiClient()
        ApiClient.instance!!.createService(UserActivityApi::class.java)
    }

    private val callService: CallApi by lazy {
        if (ApiClient.instance == null) ApiClient.instance = ApiClient()
        ApiClient.instance!!.createService(CallApi::class.java)
    }

    private val adService: AdApi by lazy {
        if (ApiClient.instance == null) ApiClient.instance = ApiClient()
        ApiClient.instance!!.createService(AdApi::class.java)
    }

    val friendService: FriendApi by lazy {
        if (ApiClient.instance == null) ApiClient.instance = ApiClient()
        ApiClient.instance!!.createService(FriendApi::class.java)
    }

    private val paymentStrategyService: UnlockCardApi by lazy {
        if (ApiClient.instance == null) ApiClient.instance = ApiClient()
        ApiClient.instance!!.createService(UnlockCardApi::class.java)
    }

    val configService: ConfigApi by lazy {
        if (ApiClient.instance == null) ApiClient.instance = ApiClient()
        ApiClient.instance!!.createService(ConfigApi::class.java)
    }

    /**
     * Sends an empty parameter map and composes forActivity(null), because no activity is passed
     * in.
     */
    fun getDayBoxConfig(subscribe: ResponseObserver<DayBoxConfig>) {
        val map = RequestParams()
        val call  = userService.
        getBoxConfig(map.build())
        call?.compose(forActivity(null))?.subscribe(subscribe)
    }
    fun getAbConfig(subscribe: ResponseObserver<AbConfig>) {
        val map = RequestParams()
        val call = userService.
        getAbConfig(map.build())
        call?.compose(forActivity(null))?.subscribe(subscribe)
    }

    fun getDayBoxData(type: Int, subscribe: ResponseObserver<DayBoxData>) {
        val map = RequestParams()
        // The caller's type is sent under "ad_type"; for example, type 2 sends ad_type 2 to
        // openDayBox.
        map.put(type, "ad_type")
        val call = userService.
            openDayBox(map.build())
        call?.compose(forActivity(null))?.subscribe(subscribe)
    }

    fun getAnchorData(context: LifecycleOwner?, peerId: Int, observer: ResponseObserver<AnchorData>) {
        val map = RequestParams()
        // peerId goes under "be_like", the same key used by updateLockType and sendLikeReply.
        map.put(peerId, "be_like")
        val call = userService.getProfile(map.build())
        val executor: ThreadPoolExecutor = ThreadPools.executor
        // The stream stays subscribed until the owner's DESTROY event, and a null context passes a
        // null lifecycle to RxLifeCycleProvider.
        b_2.d(call)
                    .compose(
                        RxLifeCycleProvider(context?.lifecycle)
                            .bindUntilEvent(ActivityEvent.DESTROY)
                    )
                    .subscribe(observer)
    }
}
