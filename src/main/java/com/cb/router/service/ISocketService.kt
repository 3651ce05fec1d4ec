/*
 * Socket lifecycle contract: launch takes a homesite string and stop ends the connection, while
 * call listeners are added and removed in pairs.
 */
package com.cb.router.service

import com.alibaba.android.arouter.facade.template.IProvider
import com.cb.router.service.socket.CallRelatedCallback

interface ISocketService : IProvider {
    fun launch(homesite: String)
    fun stop()
    /**
     * Both register methods accept null.
     */
    fun registerCallRelatedCallback(callback:CallRelatedCallback?)
    fun unRegisterCallRelatedCallback(callback:CallRelatedCallback?)
}
