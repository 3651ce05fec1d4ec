/*
 * Keeps one OkHttp WebSocket and the flags that decide what may be sent over it. connect opens a
 * socket only while started is true and connected is false. The listener overrides react to server
 * replies by scheduling the next heartbeat or app-state request three seconds later, and to a
 * close by scheduling a reconnect to the same URL. Each send method wraps a protobuf request in an
 * Any inside a Basic.Message, and sends a login instead while loggedIn is false. Socket and flags
 * are guarded by lock, while callbacks is guarded by its own monitor.
 */
package com.cb.websocket

import android.util.Log
import com.cb.router.provider.CallingServiceProvider
import com.cb.router.service.socket.CallRelatedCallback
import com.google.gson.Gson
import com.google.protobuf.Any as ProtoAny
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import session.UserSession
import net.SocketEventListener
import activity.ActivityStack
import activity.ActivityStack.AppStateListener
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okio.ByteString.Companion.toByteString
import toheart.pb.Basic
import java.util.HashSet
import java.util.concurrent.TimeUnit

object WebscoketManager : SocketEventListener(), AppStateListener {
    val gson by lazy {
        Gson()
    }
    var client: OkHttpClient?

    init {
        val builder = OkHttpClient.Builder()
        // OkHttp sends a ping every 10 seconds, and reads, writes and whole calls each time out
        // after 10 seconds.
        client = builder.pingInterval(10, TimeUnit.SECONDS)//自动发送PING包
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .callTimeout(10, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()
    }

    /**
     * This is the current socket. onConnectionClosed compares against it by identity, so closes of
     * replaced sockets are ignored.
     */
    var webSocket:WebSocket? = null;
    @Volatile
    var started = false;
    @Volatile
    var connected = false
    @Volatile
    var loggedIn = false;
    val lock = Any()
    val callbacks = HashSet<CallRelatedCallback>()
    fun connect(url: String?) {
        // A null or empty URL returns before locking, so a reconnect with no stored request does
        // nothing.
        if (url.isNullOrEmpty()) return;
        synchronized(lock) {
            if (!started) {
                return
            }
            if (connected) return;
            val request = Request.Builder()
                .url(url)
                .build()
            // The previous socket is cancelled before it is replaced. Its later close event then
            // fails the identity check in onConnectionClosed.
            webSocket?.cancel()
            webSocket = client?.newWebSocket(request, this)
            Log.i("WebSocketManager", "connection:${webSocket?.request()?.url}");
        }
    }

    /**
     * When login is true every callback gets onFinishDeduction, otherwise every callback gets
     * onCallDeduction. All calls happen while the set's monitor is held.
     */
    fun notifyDeduction(deduction: String?, login: Boolean) {
        synchronized(callbacks) {
            for (cb in callbacks) {
                if (login) {
                    cb.onFinishDeduction(deduction)
                } else {
                    cb.onCallDeduction(deduction)
                }
            }
        }
    }

    override fun onAppShowState(webSocket: WebSocket, response: Basic.AppShowStateResponse) {
        Log.i("WebSocketManager", "onAppStateSuccess")
        // This waits 3000 ms on Main, then sends on IO, so each app-state reply triggers the next
        // request about 3 seconds later.
        GlobalScope.launch(Dispatchers.Main) {
            delay(3000)
            withContext(Dispatchers.IO) {
                sendAppState()
            }
        }
    }

    override fun onHeartBeat(webSocket: WebSocket, response: Basic.HeartBeatResponse) {
        Log.i("WebSocketManager", "onHeartSuccess")
        // Same loop as onAppShowState: each heartbeat reply schedules the next heartbeat 3000 ms
        // later.
        GlobalScope.launch(Dispatchers.Main) {
            delay(3000)
            withContext(Dispatchers.IO) {
                sendHeartBeat()
            }
        }
    }

    override fun onConnectionClosed(webSocket: WebSocket, closed: Boolean) {
        Log.i("WebSocketManager", "onConnectionClosed:$closed")
        synchronized(lock) {
            // A socket that has already been replaced by connect must not reset the flags or
            // schedule a reconnect.
            if (webSocket !== WebscoketManager.webSocket) return
            loggedIn = false
            connected = false;
            // reconnect to the last url after a short delay
            GlobalScope.launch(Dispatchers.Main) {
                delay(3000)
                withContext(Dispatchers.IO) {
                    synchronized(lock) {
                        if (started && !connected) {
                            // webSocket is not cleared on close, so its request still holds the
                            // last URL. Calling connect while holding lock works because JVM
                            // monitors are reentrant.
                            val url = WebscoketManager.webSocket?.request()?.url?.toString()
                            connect(url)
                            Log.i("WebSocketManager", "reConnection:${WebscoketManager.webSocket?.request()?.url}");

                        }
                    }

                }
            }
        }
    }


    fun sendLogin() {
        synchronized(lock) {
            if (!started) {
                return
            }
            if (!connected) {
                return
            }
            // The login request carries the token from UserSession under PbNum.Login.
            val token = UserSession.getInstance().getToken()
            val msg = Basic.LoginRequest.newBuilder()
                .setToken(token)
                .build()

            val bb = Basic.Message.newBuilder()
                .setPn(Basic.PbNum.Login)
                .setMsg(ProtoAny.pack(msg))
                .build()
            // The envelope is serialized and sent as a single binary frame.
            val datagram = bb.toByteArray().toByteString()
            webSocket?.send(datagram)
        }
    }

    override fun onBecameForeground() {

    }

    override fun onBecameBackground() {

    }

    fun sendHeartBeat() {
        synchronized(lock) {
            if (!started) {
                return
            }
            if (!connected) {
                return
            }
            if (!loggedIn) {
                // sendLogin takes the same lock again, which is allowed because the monitor is
                // reentrant.
                sendLogin()
                return
            }
            // Busy is reported while CallingServiceProvider.isCalling() is true; otherwise Free is
            // reported.
            val status = if (CallingServiceProvider.isCalling()) {
                Basic.CallingStatus.Busy
            } else {
                Basic.CallingStatus.Free
            }
            val msg = Basic.HeartBeatRequest.newBuilder()
                .setCallingStatus(status)
                .build()
            val bb = Basic.Message.newBuilder()
                .setPn(Basic.PbNum.HeartBeat)
                .setMsg(ProtoAny.pack(msg))
                .build()
            val datagram = bb.toByteArray().toByteString()
            webSocket?.send(datagram)
        }
    }

    fun sendAppState() {
        synchronized(lock) {
            if (!started) {
                return
            }
            if (!connected) {
                return
            }
            // Until loggedIn is true, this sends login instead. The state sent reflects
            // ActivityStack.instance.isBackground at send time.
            if (!loggedIn) {
                sendLogin()
                return
            }
            val state = if (ActivityStack.instance.isBackground) {
                Basic.AppShowState.OnBackground
            } else {
                Basic.AppShowState.OnForeground
            }
            val msg = Basic.AppShowStateRequest.newBuilder()
                .setAppShowState(state)
                .build()

            // This uses the same envelope as the other sends, tagged with PbNum.AppState.
            val bb = Basic.Message.newBuilder()
                .setPn(Basic.PbNum.AppState)
                .setMsg(ProtoAny.pack(msg))
                .build()
            val datagram = bb.toByteArray().toByteString()
            webSocket?.send(datagram)
        }
    }
}
