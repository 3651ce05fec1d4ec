package com.cb.rtm.im

import a4.ServiceImpl
import activity.AppContextHolder
import android.util.Log
import com.cb.rtm.RtmListener
import com.cb.rtm.RtmManager
import io.agora.rtm.RtmClient
import java.util.concurrent.ConcurrentHashMap

/**
 * Entry to the IM: [initialize] creates the Agora RTM client for the app id, [getService] hands
 * out one instance per service interface, built from the class its @ServiceImpl names.
 */
object IMCore {

    private val services = ConcurrentHashMap<Class<*>, Any>()

    @JvmStatic
    fun initialize(appId: String?) {
        if (appId.isNullOrEmpty()) {
            RtmManager.logError("initialize: empty app id")
            return
        }
        val manager = RtmManager.ins
        if (manager.client != null) return
        try {
            val listener = RtmListener()
            manager.listener = listener
            manager.client = RtmClient.createInstance(AppContextHolder.context, appId, listener)
        } catch (e: Exception) {
            Log.e("IMCore", "RTM create failed", e)
        }
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> getService(cls: Class<T>): T {
        return services.getOrPut(cls) {
            val impl = cls.getAnnotation(ServiceImpl::class.java)?.impl?.java
                ?: throw IllegalArgumentException("no @ServiceImpl on ${cls.name}")
            impl.getDeclaredConstructor().newInstance()
        } as T
    }
}
