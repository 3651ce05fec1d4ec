/*
 * Startup initializer that initializes CommonCallManager once the main service reports ON_CREATE.
 * initCallManager waits for a logged-in user: it checks the login state and calls init only after
 * login. Until then it reschedules itself on the thread pool every second, with no retry limit.
 */
package com.cb.videocall

import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import com.cb.router.RouterInitializer
import com.cb.router.provider.MainServiceProvider
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.service.UserService
import com.library.common.handler.ThreadPool
import com.net.httpworker.entity.LifeEvent

class CallModuleAppInitializer: Initializer<Unit> {
    override fun create(context: Context) {
        MainServiceProvider.onInit {
            when(it) {
                LifeEvent.ON_CREATE ->
                    initCallManager()
                else -> {}
            }
        }
    }

    /**
     * Listing RouterInitializer makes androidx startup run it first, since create relies on
     * MainServiceProvider.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return arrayListOf(RouterInitializer::class.java)
    }

    private fun initCallManager() {
        Log.i("Initializer", "CallModuleAppIntializer initCallManager")
        if (IMCore.getService(
                UserService::class.java
            ).isLogin()) {
            Log.i("Initializer", "CallModuleAppIntializer initCallManager success")
            with(CommonCallManager.instance) {
                init(arrayOf())
            }
        } else {
            Log.i("Initializer", "CallModuleAppIntializer initCallManager await")
            // Retry until the user is logged in
            ThreadPool.runDelayed(1000L) {
                initCallManager()
            }
        }
    }
}
