package com.cb.home.presenter

import android.support.v4.media.b_2
import api.IndexApi
import app.consumers.MainThreadSubscriber
import app.home.contract.MainView
import c4.UnreadCountListener
import com.cb.base.framework.BaseUIPresenter
import com.cb.http.BaseResponse
import com.cb.http.model.UserModel
import com.cb.http.repository.UserRepo
import com.cb.router.provider.SocketServiceProivderService
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.service.ConversationService
import com.library.common.user.ConfigCenter
import com.net.httpworker.entity.AppConfigData
import com.net.httpworker.entity.UPInfo
import config.AppConfig
import event.EventMessage
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import net.ApiClient
import net.ResponseObserver
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import request.RequestParams
import session.UserSession
import storage.LanguageCache
import valvato.SchedulerTransformer
import java.util.concurrent.TimeUnit

/**
 * The main screen's presenter: asks for the terms and privacy consent until the user has given it,
 * opens the real-time link, uploads the push token, checks for an app update (/v1/index/up), shows the IM unread count on each tick of its timer,
 * and passes on the real-time link's token errors (5201, 5202) and device conflict (5203) and the
 * end of a call's settlement screen (9018, the rate dialog).
 */
class MainPresenter : BaseUIPresenter<MainView>() {

    private var timer: Disposable? = null

    override fun start() {
        if (!UserSession.getInstance().prefs.getBoolean("show_service_privacy", false)) {
            // The dialog's text is the app config's (/v1/config): it shows once that is stored.
            UserModel(null).getAppConfig(object : ResponseObserver<AppConfigData>(null) {
                override fun handleResponse(response: BaseResponse<AppConfigData>?) {
                    response?.data?.let { ConfigCenter.instance.save(it) }
                    view?.showServicePrivacyDialog()
                }

                override fun handleError(e: Throwable?) {
                    view?.showServicePrivacyDialog()
                }
            })
        }
        registerEventBus()
        ApiClient.instance!!.createService(IndexApi::class.java).getUpInfo(RequestParams().build())
            .compose(SchedulerTransformer())
            .subscribe(object : ResponseObserver<UPInfo>(null) {
                override fun handleResponse(response: BaseResponse<UPInfo>?) {
                    if (response?.data?.is_update == true) view?.needUpdateVersion()
                }

                override fun handleError(e: Throwable?) {
                }
            })
        // The logged-in user's real-time link, and the push token Firebase handed over while signed in.
        SocketServiceProivderService()().launch(AppConfig.socket_url)
        LanguageCache.instance.prefs.getString("push_token", "").takeIf { it.isNotEmpty() }?.let { UserRepo.uploadFcmToken(it) }
        timer = b_2.d(Observable.interval(0, 5, TimeUnit.SECONDS)).subscribe(MainThreadSubscriber(this, 1))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: EventMessage) {
        when (event.code) {
            5201, 5202 -> view?.onAccountTokenError()
            5203 -> view?.onDeviceDisconnect()
            9018 -> view?.showRateScoreDialog()
        }
    }

    override fun onDetach() {
        unRegisterEventBus()
        timer?.dispose()
    }

    companion object {
        /** One tick of the main screen's timer (MainThreadSubscriber case 1): the IM unread count. */
        @JvmStatic
        fun onTimerTick(presenter: MainPresenter?, tick: Long?) {
            IMCore.getService(ConversationService::class.java).getUnReadCount(UserSession.getInstance().uid,
                UnreadCountListener { count -> presenter?.view?.updateImUnReadNum(count) })
        }
    }
}
