package com.cb.home.presenter

import app.home.contract.MainView
import com.cb.base.framework.BaseUIPresenter
import session.UserSession

/**
 * The main screen's presenter: asks for the terms and privacy consent until the user has given it,
 * and passes the periodic timer on to the view.
 */
class MainPresenter : BaseUIPresenter<MainView>() {

    override fun start() {
        if (!UserSession.getInstance().prefs.getBoolean("show_service_privacy", false)) {
            view?.showServicePrivacyDialog()
        }
        view?.onUserLoad()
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
