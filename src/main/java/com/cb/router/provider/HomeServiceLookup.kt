/*
 * Each invoke does a fresh "/feed/service" lookup and casts it; nothing is cached.
 */
package com.cb.router.provider

import com.cb.router.service.IHomeService
import app.route.RouterHelper

internal object HomeServiceLookup : Function0<IHomeService> {
    override fun invoke(): IHomeService {
        return RouterHelper.getInstance().build("/feed/service")
            .navigation() as IHomeService
    }
}
