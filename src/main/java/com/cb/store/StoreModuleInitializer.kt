/*
 * Hooks store setup into app startup. When MainServiceProvider reports ON_CREATE, CountdownState
 * is registered on the default EventBus and a repeating countdown timer is started; other events
 * are ignored.
 */
package com.cb.store

import android.content.Context
import androidx.startup.Initializer
import com.cb.router.RouterInitializer
import com.cb.router.provider.MainServiceProvider
import com.net.httpworker.entity.LifeEvent
import io.reactivex.Observable
import app.product.CountdownState
import app.product.ProductTimerConsumer as CountdownTickSubscriber
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

class StoreModuleInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        MainServiceProvider.onInit { event ->
            when (event) {
                LifeEvent.ON_CREATE -> {
                    // EventBus throws if the same subscriber is registered twice, so the check
                    // keeps a repeated ON_CREATE from failing.
                    if (!EventBus.getDefault().isRegistered(CountdownState)) {
                        EventBus.getDefault().register(CountdownState)
                    }
                    // Ticks every 15 seconds from time zero; a repeated ON_CREATE disposes
                    // the previous interval before starting another.
                    CountdownState.timer?.dispose()
                    CountdownState.timer = Observable.interval(0, 15, TimeUnit.SECONDS)
                        .subscribe(CountdownTickSubscriber())
                }
                else -> {}
            }
        }
    }

    /**
     * App Startup initializes RouterInitializer before create here runs.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> = mutableListOf(
        RouterInitializer::class.java
    )
}
