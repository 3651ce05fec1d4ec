/*
 * Hooks the IM layer into app startup. androidx.startup calls create after RouterInitializer, and
 * create only registers a callback with MainServiceProvider, so the real work waits for the main
 * screen's ON_CREATE event. On that event the app config is requested; its response is saved and
 * used to initialize IMCore, after which an RTM token is fetched and the session user is logged
 * in. The same event installs AnchorResolver as the user-config source and registers the
 * ReceiveMsgManager singleton for incoming messages.
 */
package com.cb.im

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.startup.Initializer
import com.cb.http.BaseResponse
import com.cb.http.model.UserModel
import com.cb.http.repository.RtmRepo
import com.cb.http.repository.UserRepo
import com.cb.router.RouterInitializer
import com.cb.router.provider.MainServiceProvider
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.service.MsgServiceObserver
import com.cb.rtm.im.service.UserService
import com.net.httpworker.entity.AppConfigData
import com.library.common.user.ConfigCenter
import com.net.httpworker.entity.LifeEvent
import com.net.httpworker.entity.RtmcToken
import e4.UserInfo
import java.io.IOException
import net.ResponseObserver
import f4.UserConfig
import request.RequestParams
import session.UserSession

class IMAppInitializer : Initializer<Unit> {
    /**
     * Built on first use, which is the first ON_CREATE event, not at startup.
     */
    private val userModel by lazy { UserModel() }

    override fun create(context: Context) {
        Log.i("Initializer","IMAppInitializer create:")
        launch()
    }

    private fun launch() {
        Log.i("Initializer","IMAppInitializer launch:")
        // The lambda captures this initializer, so every later lifecycle event reaches the same
        // instance and its userModel.
        MainServiceProvider.onInit { onLifeEvent(this, it) }
    }

    companion object {
        /** One event of the main screen's lifecycle (app.ui.callbacks.AppLifecycleObserver 1). */
        @JvmStatic
        fun onLifeEvent(initializer: IMAppInitializer, event: LifeEvent?) {
            when(event){
                LifeEvent.ON_CREATE -> {
                    Log.i("Initializer","IMAppInitializer ON_CREATE:")
                    // IM login is not started here directly; it is only reached through the config
                    // response handled inside init.
                    initializer.init()
                    initializer.setupConfig()
                    ReceiveMsgManager.ins.also {
                        // The shared ReceiveMsgManager.ins is the instance registered, so a
                        // listener set on ins receives its conversation updates.
                        IMCore.getService(MsgServiceObserver::class.java).observerReceiveMessage(it, true)
                    }
                }
                LifeEvent.ON_RESUME -> {
                    Log.i("Initializer","IMAppInitializer ON_RESUME:")
                }
                else -> {}
            }
        }
    }

    private fun init(){
        userModel.getAppConfig(object : ResponseObserver<AppConfigData>(null){
            override fun handleError(e: Throwable?) {
                Log.i("Initializer","IMAppInitializer init:${e?.message}")
            }

            override fun handleResponse(response: BaseResponse<AppConfigData>?) {
                // A response without data ends the chain here: no config is saved, IMCore is not
                // initialized and login is never attempted.
                response?.data?.let {
                    Log.i("Initializer","IMAppInitializer init:${it.agora}")
                    ConfigCenter.instance.save(it)
                    //初始化RTM key
                    IMCore.initialize(it.agora)
                    // Login is chained after IMCore.initialize so the RTM client has its key
                    // before a token is used.
                    loginIM()
                }
            }
        })
    }

    private fun loginIM(){
        RtmRepo.getRtmToken(LoginObserver())
    }


    private fun setupConfig(){
        IMCore.getService(UserService::class.java).setupUserConfig(AnchorResolver())
    }


    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        // androidx.startup runs RouterInitializer's create first, so router setup has happened
        // before launch registers with MainServiceProvider.
        return mutableListOf(RouterInitializer::class.java)
    }

    class LoginObserver: ResponseObserver<RtmcToken>(null){
        override fun handleError(e: Throwable?) {
            Log.i("Initializer","IMAppInitializer loginIM onFailure")
        }
        override fun handleResponse(response: BaseResponse<RtmcToken>?) {
            // Only a response carrying an rtm token logs in; a missing token is dropped without a
            // log, unlike errors.
            response?.data?.rtm?.let {
                Log.i("Initializer","IMAppInitializer loginIM")
                // The uid is read from UserSession when the token arrives, not when login was
                // requested.
                IMCore.getService(UserService::class.java).login(UserSession.getInstance().uid,it)
            }
        }
    }

    class AnchorResolver: UserConfig{
        override fun resolveAnchor(aid: String?): UserInfo? {
            aid?:return null
            // Rejects ids that are not plain digits before any network call; for example "123"
            // passes and is sent as the Int 123, while "a12" returns null.
            if(aid.isEmpty() || !TextUtils.isDigitsOnly(aid))return null
            val response =  try {
                // The profile request runs in line through execute(), so the calling thread waits
                // for the reply; a null at any step of the chain makes the resolver return null.
                UserRepo.userService.getProfileAsCall(RequestParams().apply {
                    put(aid.toInt(), "be_like")
                }.build())?.execute()?.body()?.data?: return null
            }catch (e: IOException){
                e.printStackTrace()
                return null
            }
            // An id that names no anchor (the user's own) is answered without one: AnchorData's blank bean, id 0.
            val anchor = response.anchor.takeIf { it.id != 0 } ?: return null
            return UserInfo().apply {
                avatar = anchor.avatar
                nickname = anchor.nickname
                uid = anchor.id.toString()
                // expired holds the time of this fetch in milliseconds.
                expired = System.currentTimeMillis()
                ext = HashMap<String,Any>().also { map ->
                    map["onlineStatus"] = anchor.online
                    map["countryIcon"] = anchor.country_icon
                    map["intimateValue"] = anchor.intimate_value
                    map["level"] = anchor.levels
                    // new_user is taken from the response itself, not from the anchor object.
                    map["new_user"] = response.isNew_user
                    // city is added only when present, so readers of ext must handle a missing
                    // key.
                    response.anchor_city?.let {
                        map["city"] = it
                    }
                }
            }
        }

        override fun release() {

        }
    }
}
