/*
 * Wraps several remote API services behind callback-style methods, one per request. Most methods
 * put the caller's values into a RequestParams under fixed keys and call build(). They pass the
 * result to one service endpoint, then hand the call, the model's lifecycle and an observer to the
 * inherited subscribeWithCallback. The last three methods take a ready RequestBody instead.
 * Blocking chains two requests, and some methods turn ResponseObserver results into the simpler
 * Callback or BlockCallback interfaces declared here.
 */
package com.cb.http.model

import okhttp3.RequestBody
import android.util.Log
import androidx.lifecycle.Lifecycle
import api.ConfigApi
import api.FriendApi
import api.LoginApi
import api.UnlockCardApi
import api.UserAccountApi
import api.UserActivityApi
import com.cb.http.BaseResponse
import com.net.httpworker.entity.AnchorListData
import com.net.httpworker.entity.AppConfigData
import com.net.httpworker.entity.Block
import com.net.httpworker.entity.BlurMsgEntity
import com.net.httpworker.entity.FavLanguage
import com.net.httpworker.entity.UserData
import com.net.httpworker.entity.anchor.AnchorData
import com.net.httpworker.entity.profile.AccountData
import net.ApiClient
import net.RequestExecutor
import net.ResponseObserver
import request.RequestParams

/**
 * lifecycle is read again on every request, so reassigning it affects only calls made after the
 * change.
 */
class UserModel(var lifecycle: Lifecycle? = null) : RequestExecutor() {

    /**
     * Each service is created by ApiClient the first time it is read and then reused by this
     * instance. Kotlin's default lazy mode synchronizes that first creation across threads.
     */
    val configService by lazy { ApiClient.getInstance().createService(ConfigApi::class.java) }
    /**
     * The JvmName is required because the property's default getter would be named getUserService.
     * That name clashes on the JVM with the explicit getUserService() function below.
     */
    @get:JvmName("userServiceLazy")
    val userService by lazy { ApiClient.getInstance().createService(UserActivityApi::class.java) }
    val loginService by lazy { ApiClient.getInstance().createService(LoginApi::class.java) }
    private val profileService by lazy { ApiClient.getInstance().createService(UserAccountApi::class.java) }
    private val friendService by lazy { ApiClient.getInstance().createService(FriendApi::class.java) }
    /**
     * This field is private, so other classes reach it through getPaymentService().
     */
    private val paymentStrategyService by lazy { ApiClient.getInstance().createService(UnlockCardApi::class.java) }

    /**
     * Sends page under the key "page" to the getBlockList endpoint and passes the response to
     * callback unchanged.
     */
    fun loadAnchorList(page:Int,callback:ResponseObserver<AnchorListData>?){
        val params= RequestParams()
        params.put(page,"page")
        subscribeWithCallback(getUserService().getBlockList(params.build()), lifecycle,callback)
    }

    fun blockUser(userId: String?, callback: BlockCallback?){
        val params = RequestParams()
        // Leaves out block_id when the id is null or the literal text "null". Any other
        // non-numeric id makes toInt throw NumberFormatException before a request is sent.
        if (userId!=null&&userId!="null")
            params.put(userId.toInt(),"block_id")
        // Whatever the outcome, re-query the block state and report it to the callback
        subscribeWithCallback(getUserService().blockUser(params.build()), lifecycle, object : ResponseObserver<Any>(null) {
            override fun handleResponse(response: BaseResponse<Any>?) {
                checkUserBlocked(userId, callback)
                Log.i("ConversationFragment", "blockUser:onSuccess")
            }

            override fun handleError(e: Throwable?) {
                checkUserBlocked(userId, callback)
                Log.i("ConversationFragment", "blockUser:onFailure")
            }
        })
    }

    /**
     * Sends the four values to the payment service's addCoins endpoint. The observer receives that
     * response unchanged.
     */
    fun fetchBlurMessage(
            anchorId: Int,
            videoId: Int,
            messageId: String,
            cardType: String,
            observer: ResponseObserver<BlurMsgEntity>
    ) {
        val params = RequestParams()
        params.put(anchorId, "anchor_id")
        params.put(messageId, "message_id")
        params.put(videoId, "video_id")
        params.put(cardType, "card_type")

        subscribeWithCallback(getPaymentService().addCoins(params.build()), lifecycle, observer)
    }

    /**
     * Sends an empty parameter set.
     */
    fun getAppConfig(callback: ResponseObserver<AppConfigData>?) {
        val params = RequestParams()
        subscribeWithCallback(configService.getAppConfig(params.build()), lifecycle, callback)
    }

    /**
     * Restores an account by its numeric id and password.
     */
    fun accountLogin(userId: String, password: String, callback: ResponseObserver<UserData>?) {
        val params = RequestParams()
        params.put(userId, "id")
        params.put(password, "pwd")
        subscribeWithCallback(loginService.accountLogin(params.build()), lifecycle, callback)
    }

    fun getFavLanguage(callback: ResponseObserver<FavLanguage>?) {
        val params = RequestParams()
        subscribeWithCallback(profileService.getNewLanguage(params.build()), lifecycle, callback)
    }

    /**
     * Adapts the response to Callback. On success it passes data, which may itself be null, and on
     * failure it passes null, so the callback cannot tell an error from an empty body.
     */
    fun getMineInfo(callback: Callback<UserData>?) {
        val params = RequestParams()
        subscribeWithCallback(getUserService().getUserInfo(params.build()), lifecycle, object : ResponseObserver<UserData>(null) {
            override fun handleResponse(response: BaseResponse<UserData>?) {
                Log.i("UserModel", "getMineInfo:${response?.data?.diamonds}")
                callback?.onResult(response?.data)
            }

            override fun handleError(e: Throwable?) {
                Log.i("UserModel", "getMineInfo:${e?.message}")
                callback?.onResult(null)
            }
        })
    }

    /**
     * page is sent under "be_like", the same key that getAnchorData uses for an anchor id.
     */
    fun getAnchorInfo(page:Int,callback: ResponseObserver<AnchorData>?) {
        val params = RequestParams()
        params.put(page,"be_like")
        subscribeWithCallback(getUserService().getNewProfile(params.build()), lifecycle, callback)
    }

    fun getPaymentService(): UnlockCardApi = paymentStrategyService

    /**
     * Follows the same adaptation as getMineInfo: null reaches the callback both on failure and
     * when the response carries no data.
     */
    fun getAnchorData(id: Int, callback: Callback<AnchorData>?) {
        val params = RequestParams()
        params.put(id, "be_like")
        subscribeWithCallback(getUserService().getProfile(params.build()), lifecycle, object : ResponseObserver<AnchorData>(null) {
            override fun handleResponse(response: BaseResponse<AnchorData>?) {
                callback?.onResult(response?.data)
            }

            override fun handleError(e: Throwable?) {
                callback?.onResult(null)
            }
        })
    }

    /**
     * Returns the same lazily built instance that the userService property holds.
     */
    fun getUserService(): UserActivityApi = userService

    /**
     * Comments left on an anchor's profile (/v1/user/profile/marks), keyed by be_like like the
     * other profile requests.
     */
    fun getAnchorComments(anchorId: Int, callback: ResponseObserver<com.net.httpworker.entity.anchor.AnchorCommentEntity>?) {
        val params = RequestParams()
        params.put(anchorId, "be_like")
        subscribeWithCallback(getUserService().getProfileMarks(params.build()), lifecycle, callback)
    }

    /**
     * There is no null or "null" guard here, unlike blockUser, so a non-numeric userId throws
     * NumberFormatException from toInt.
     */
    fun recordProfileVisit(userId: String, source: String, callback: ResponseObserver<Any>?) {
        val params = RequestParams()
        params.put(userId.toInt(), "be_like")
        params.put(source, "source_page")
        subscribeWithCallback(getUserService().likeProfile(params.build()), lifecycle, callback)
    }

    /**
     * The code is posted to the payment service's dismissCardReward endpoint.
     */
    fun verifyCode(code: String, observer: ResponseObserver<Any>) {
        val params = RequestParams()
        params.put(code, "code")
        subscribeWithCallback(getPaymentService().dismissCardReward(params.build()), lifecycle, observer)
    }

    fun setFavoriteLanguage(code: String, callback: ResponseObserver<Any>?) {
        val params = RequestParams()
        params.put(code, "favorite_language")
        subscribeWithCallback(profileService.setLanguage(params.build()), lifecycle, callback)
    }

    fun getAccountInfo(callback: ResponseObserver<AccountData>?) {
        val params = RequestParams()
        subscribeWithCallback(profileService.getAccount(params.build()), lifecycle, callback)
    }

    /**
     * Applies the same block_id guard as blockUser, so an id of null or "null" sends no id at all.
     */
    fun checkUserBlocked(userId: String?, callback: BlockCallback?) {
        val params = RequestParams()
        if (userId!=null&&userId!="null")
            params.put(userId.toInt(),"block_id")
        subscribeWithCallback(getUserService().checkBlock(params.build()), lifecycle, object : ResponseObserver<Block>(null) {
            override fun handleResponse(response: BaseResponse<Block>?) {
                // Writes the requested id into the returned Block so the callback knows which user
                // it describes. For example, checkUserBlocked("42", cb) delivers a Block whose uid
                // is "42". When data is null, the safe call skips the assignment.
                response?.data?.uid = userId
                callback?.onBlock(response?.data)
                Log.i("ConversationFragment", "userIsBlock:onSuccess:${response?.data?.block}")
                Log.i("ConversationFragment", "userIsBlock:onSuccess:${response?.data?.uid}")
            }

            override fun handleError(e: Throwable?) {
                // null here means the request failed. A successful response without data also
                // reaches onBlock as null.
                callback?.onBlock(null)
                Log.i("ConversationFragment", "userIsBlock:onFailure")
            }
        })
    }

    /**
     * Receives the block state from checkUserBlocked, which is also reached through blockUser.
     * null means no state could be obtained.
     */
    interface BlockCallback {
        fun onBlock(block: Block?)
    }

    /**
     * The bound T : Any keeps T itself non-null, so the nullable result in onResult is the only
     * way to signal a missing value.
     */
    interface Callback<T : Any> {
        fun onResult(result: T?)
    }

    /** Makes the anchor the user's friend (/v1/user/add_friends). */
    fun addFriend(anchorId: String?, callback: ResponseObserver<Any>?) {
        val params = RequestParams()
        // anchorId goes into the parameters as given, including when it is null.
        params.put(anchorId, "anchor_id")
        subscribeWithCallback(friendService.addFriend(params.build()), lifecycle, callback)
    }

    /** The videos the user has unlocked with cards (/v1/user/card/unlock_video_list). */
    fun getUnlockVideos(body: RequestBody?, callback: ResponseObserver<BlurMsgEntity>?) {
        // The body is passed straight to the endpoint, so callers must build it themselves.
        subscribeWithCallback(paymentStrategyService.getUnlockVideoList(body), lifecycle, callback)
    }

    /** Unlocks a blurred strategy message of the chat. */
    fun unlockBlurMsg(body: RequestBody?, callback: ResponseObserver<Any>?) {
        subscribeWithCallback(paymentStrategyService.unlockBlurMsg(body), lifecycle, callback)
    }

    /** Whether the user may still chat without VIP (/v1/user/viplimit_check). */
    fun vipLimitCheck(body: RequestBody?, callback: ResponseObserver<Any>?) {
        // Reads the userService property directly; it is the same instance that getUserService()
        // returns.
        subscribeWithCallback(userService.checkVipLimit(body), lifecycle, callback)
    }
}
