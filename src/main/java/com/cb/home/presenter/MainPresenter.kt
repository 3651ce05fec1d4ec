package com.cb.home.presenter

import app.home.contract.MainView
import com.cb.base.framework.BaseUIPresenter
import com.cb.http.repository.UserRepo
import com.cb.router.provider.SocketServiceProivderService
import config.AppConfig
import session.UserSession
import storage.LanguageCache

/**
 * The main screen's presenter: asks for the terms and privacy consent until the user has given it,
 * opens the real-time link, uploads the push token, and passes the periodic timer on to the view.
 */
class MainPresenter : BaseUIPresenter<MainView>() {

    override fun start() {
        if (!UserSession.getInstance().prefs.getBoolean("show_service_privacy", false)) {
            view?.showServicePrivacyDialog()
        }
        view?.onUserLoad()
        // The logged-in user's real-time link, and the push token Firebase handed over while signed in.
        SocketServiceProivderService()().launch(AppConfig.socket_url)
        LanguageCache.instance.prefs.getString("push_token", "").takeIf { it.isNotEmpty() }?.let { UserRepo.uploadFcmToken(it) }
    }

    override fun onDetach() {
    }

    companion object {
        /** One tick of the main screen's timer (MainThreadSubscriber case 1). */
        @JvmStatic
        fun onTimerTick(presenter: MainPresenter?, tick: Long?) {
            presenter?.view?.onUserLoad()
        }
    }
}
