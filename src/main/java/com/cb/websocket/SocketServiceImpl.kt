/*
 * Exposes the socket feature as a router-registered service by driving the shared WebscoketManager
 * object. launch and stop change the manager's flags, its socket and its ActivityStack listener
 * registration while holding WebscoketManager.lock. Callback registration instead locks the
 * callbacks set itself.
 */
package com.cb.websocket

import android.content.Context
import android.util.Log
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.router.service.ISocketService
import com.cb.router.service.socket.CallRelatedCallback
import activity.ActivityStack

@Route(path = "/socket/service")
class SocketServiceImpl : ISocketService {
    override fun init(context: Context?) {

    }

    /**
     * started must be true before connect, because connect returns early when it is false.
     * Registering the manager with ActivityStack lets it receive app state events while it is
     * running.
     */
    override fun launch(url: String) {
        Log.i("SocketServiceImpl", "launch")
        synchronized(WebscoketManager.lock) {
            WebscoketManager.started = true
            ActivityStack.instance.addListener(WebscoketManager)
            WebscoketManager.connect(url)
        }
    }

    override fun stop() {
        Log.i("SocketServiceImpl", "stop")
        synchronized(WebscoketManager.lock) {
            // Clearing started under the lock makes any reconnect coroutine still waiting in
            // onConnectionClosed skip its reconnect once it takes the lock.
            WebscoketManager.started = false
            WebscoketManager.connected = false
            WebscoketManager.loggedIn = false
            WebscoketManager.webSocket?.cancel()
            // 1001 is the WebSocket "going away" close status.
            WebscoketManager.webSocket?.close(1001, "Active shutdown")
            ActivityStack.instance.removeListener(WebscoketManager)
        }
    }

    override fun registerCallRelatedCallback(callBack: CallRelatedCallback?) {
        callBack?.let {
            Log.i("SocketServiceImpl", "registerCallRelatedCallback")
            // This locks the set, as notifyDeduction does, so add and remove never interleave with
            // its iteration. HashSet ignores a callback that is already registered.
            synchronized(WebscoketManager.callbacks) {
                WebscoketManager.callbacks.add(callBack)
            }
        }

    }

    override fun unRegisterCallRelatedCallback(callBack: CallRelatedCallback?) {
        callBack?.let {
            Log.i("SocketServiceImpl", "unRegisterCallRelatedCallback")
            synchronized(WebscoketManager.callbacks) {
                WebscoketManager.callbacks.remove(callBack)
            }
        }

    }

}
