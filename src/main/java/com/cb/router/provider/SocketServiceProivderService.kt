/*
 * Function object that performs a fresh router lookup for ISocketService on every invoke, without
 * caching.
 */
package com.cb.router.provider

import com.cb.router.service.ISocketService
import app.route.RouterHelper

class SocketServiceProivderService : () -> ISocketService {
    override fun invoke(): ISocketService {
        RouterHelper.getInstance()
        return RouterHelper.getInstance().build("/socket/service").navigation() as ISocketService
    }
}
