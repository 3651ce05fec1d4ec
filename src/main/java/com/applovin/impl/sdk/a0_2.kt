package com.applovin.impl.sdk

import activity.ActivityStack
import config.AppConfig

/**
 * Main-thread task of the call manager, chosen by kind. 1: a call is being placed, so the app's
 * loading dialog goes up over the current page until the call page opens or the call ends
 * (CallManager.dismissLoading).
 */
class a0_2(val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> AppConfig.showLoading(ActivityStack.instance.currentActivity())
        }
    }
}
