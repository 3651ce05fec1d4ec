/*
 * Delegates unread counts, closing the match success page and the matching-state query to the
 * service at "/match/service", resolved lazily.
 */
package com.cb.router.provider

import android.content.Context
import com.cb.router.service.IConstellationService
import app.route.RouterHelper

object ConstellationServiceProvider : IConstellationService {
    private val service: IConstellationService by lazy {
        RouterHelper.getInstance().build("/match/service")
            .navigation() as IConstellationService
    }

    /**
     * No-op, so init never forces the lookup.
     */
    override fun init(context: Context?) {}
    override fun setUnread(count: String) {
        service.setUnread(count)
    }

    override fun closeMatchSuccessPage() {
        service.closeMatchSuccessPage()
    }

    override fun currentMatching(): Boolean {
        return service.currentMatching()
    }
}
