/*
 * Runs ARouter setup once at app startup through androidx.startup. It stores the application
 * context, initialises RouterCore with RouterConfig.config and creates a main-thread Handler, then
 * looks up the interceptor service by path. RouterHelper.initialized blocks repeated setup, and
 * RouterConfig.hasInit marks completion.
 */
package com.cb.router

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.startup.Initializer
import com.alibaba.android.arouter.facade.service.InterceptorService
import routing.RouterCore
import navigation.RouterConfig
import app.route.RouterHelper

class RouterInitializer : Initializer<Boolean> {
    override fun create(context: Context): Boolean {
        val application = context as Application
        // One-time router setup, followed by the interceptor service lookup
        if (!RouterHelper.initialized) {
            val logger = RouterConfig.logger
            RouterHelper.logger = logger
            logger.info(
                "ARouter::",
                "ARouter init start."
            )
            // Locks on the RouterConfig class, so shared config fields are written together under
            // one monitor.
            synchronized(
                RouterConfig::class.java
            ) {
                RouterConfig.appContext = application
                RouterCore.init(application, RouterConfig.config)
                logger.info(
                    "ARouter::",
                    "ARouter init success!"
                )
                RouterConfig.hasInit = true
                RouterConfig.mainHandler = Handler(Looper.getMainLooper())
            }
            RouterHelper.initialized = true
            if (RouterHelper.initialized) {
                // The cast is nullable, so an unresolved interceptor path leaves
                // interceptorService null rather than throwing.
                RouterConfig.interceptorService =
                    RouterHelper.getInstance().build("/arouter/service/interceptor")
                        .navigation() as InterceptorService?
            }
            logger.info(
                "ARouter::",
                "ARouter init over."
            )
        }
        return true
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        // Empty list: androidx.startup runs this initializer without waiting on others.
        return arrayListOf()
    }
}
