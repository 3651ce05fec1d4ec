package com.cb.social

import ad.callbacks.AdActivityShowListener
import activity.ActivityStack
import activity.AppContextHolder
import analytics2.AnalyticsTracker
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.autosize.AdCloseCallback
import app.autosize.DesignWidthAdaptListener
import app.ui.DialogRouter
import com.cb.http.model.AdModel
import com.cb.router.provider.AccountServiceProvider
import com.library.common.refresh.ClassicsFooter
import com.library.common.refresh.LottieLoadingHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import config.AppConfig
import me.jessyan.autosize.AutoSizeConfig
import net.ErrorListener
import net.ErrorListeners

/**
 * The application: holds the app context, feeds the activity stack, sets up the analytics SDKs and
 * screen adaptation, and sends token and log-out errors of every request to the account service.
 */
class SocialApp : Application() {

    /** Reports the seconds an ad activity was shown (AdCloseCallback). */
    val adModel = lazy { AdModel(null) }

    /** The context is held before the App Startup initializers run, whose threads read it. */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        AppContextHolder.context = this
    }

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(ActivityStack.instance)
        AdActivityShowListener.instance.listener = AdCloseCallback(this)
        ActivityStack.instance.lifecycleListeners.add(AdActivityShowListener.instance)
        AutoSizeConfig.getInstance().setOnAdaptListener(DesignWidthAdaptListener()).init(this)
        AnalyticsTracker.init(this, AppConfig.thinkingAppId, AppConfig.thinkingServerUrl)
        // Every refresh layout's header and footer: without a header, autoRefresh never reaches
        // the layout's refresh listener.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> LottieLoadingHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
        // One listener a process, bound to this app: an earlier app object's (an earlier start in
        // this process) would route every error code once more.
        ErrorListeners.listeners.remove(errorListener)
        errorListener = object : ErrorListener() {
            override fun onError(extras: Bundle?, errorCode: String?) {
                DialogRouter.route(extras, errorCode)
            }

            override fun onTokenInvalid() {
                AccountServiceProvider.tokenError(this@SocialApp)
            }

            override fun onForceLogout() {
                AccountServiceProvider.logout(this@SocialApp)
            }
        }
        ErrorListeners.listeners.add(errorListener)
    }

    companion object {
        private var errorListener: ErrorListener? = null
    }
}
