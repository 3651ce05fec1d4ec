package com.cb.router.provider

import android.content.Context

/**
 * Forwards to the home service at "/feed/service", looked up on each call.
 */
object HomeServiceProvider {
    fun showSuperLikeDialog(context: Context?) {
        HomeServiceLookup().showSuperLikeDialog(context)
    }
}
