/*
 * Holds process-wide Agora RTM state in one lazily created instance: the client, a login flag, a
 * listener and reusable send options, plus an error-log helper.
 */
package com.cb.rtm

import android.util.Log
import io.agora.rtm.RtmClient
import io.agora.rtm.SendMessageOptions
import kotlin.Lazy

class RtmManager {
    /**
     * RtmClient 实例
     */
    var client: RtmClient? = null

    @Volatile
    var loggedIn = false


    var listener: RtmListener? = null

    val options: Lazy<SendMessageOptions> =
        lazy { SendMessageOptions() }

    companion object {
        val ins: RtmManager by lazy { RtmManager() }

        @JvmStatic
        fun logError(s: String) {
            Log.e("[ RtmManager ]", s)
        }
    }
}
