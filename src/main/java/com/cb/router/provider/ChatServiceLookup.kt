/*
 * Each invoke does a fresh "/chat/service" lookup and casts it; nothing is cached.
 */
package com.cb.router.provider

import com.cb.router.service.IChatService
import app.route.RouterHelper

internal object ChatServiceLookup : Function0<IChatService> {
    override fun invoke(): IChatService {
        return RouterHelper.getInstance().build("/chat/service")
            .navigation() as IChatService
    }
}
