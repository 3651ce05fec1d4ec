/*
 * Turns OkHttp WebSocket callbacks into the app's connection flow and dispatches protobuf frames
 * by their pnValue. Opening the socket marks the shared manager connected and sends login, and a
 * login response (1001) marks it logged in and sends heartbeat and app state, each step under the
 * manager's lock. Error frames become EventBus events, app state and heartbeat frames go to
 * abstract hooks, and push frames carry JSON whose event_type picks a notification, a callback
 * fan-out, an activity start or an analytics report.
 */
package net

import android.util.Log
import android.content.Intent
import analytics2.AnalyticsTracker
import activity.ActivityStack
import com.cb.http.repository.ReportRepo
import com.cb.websocket.WebscoketManager
import com.google.protobuf.InvalidProtocolBufferException
import event.EventMessage
import java.util.LinkedHashMap
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import toheart.pb.Basic

abstract class SocketEventListener : WebSocketListener() {
    /**
     * Receives true after a normal close and false after a failure, so subclasses can tell the two
     * apart.
     */
    abstract fun onConnectionClosed(webSocket: WebSocket, closed: Boolean)
    final override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        onConnectionClosed(webSocket, true)
    }

    final override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        Log.i("WebSocketManager", "onFailure code :" + t.hashCode())
        Log.i("WebSocketManager", "onFailure message :" + t.message)
        onConnectionClosed(webSocket, false)
    }

    final override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosing(webSocket, code, reason)
    }

    /**
     * Text frames are ignored; only binary protobuf frames carry messages.
     */
    final override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
    }

    final override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        // Setting connected and sending login under the lock keeps them as one step for other code
        // that locks the same object.
        synchronized(WebscoketManager.lock) {
            WebscoketManager.connected = true
            WebscoketManager.sendLogin()
        }
    }

    abstract fun onAppShowState(webSocket: WebSocket, appShowState: Basic.AppShowStateResponse)
    abstract fun onHeartBeat(
        webSocket: WebSocket,
        heartBeatResponse: Basic.HeartBeatResponse
    )

    /**
     * Parse errors are not caught here: a malformed frame or push JSON throws out of this
     * callback, except inside the 3001 and 5001 branches, which catch their own errors.
     */
    @Throws(InvalidProtocolBufferException::class, JSONException::class)
    final override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        super.onMessage(webSocket, bytes)
        val proBufferMessage = Basic.Message.parseFrom(bytes.toByteArray())
        Log.i("WebSocketManager", "onMessage:" + proBufferMessage.pnValue)
        when (proBufferMessage.pnValue) {
            0 -> {
                val errorResponse = proBufferMessage.msg.unpack(Basic.ErrorResponse::class.java)
                val errorCode = errorResponse.errorCodeValue
                // 1 and 3 are token errors (3 = expired), 4 is a device conflict
                if (errorCode == 1 || errorCode == 3) {
                    Log.i(
                        "WebSocketManager",
                        "onTokenErrorOrExpire:" + (errorCode == 3)
                    )
                    // Example: error code 3 posts event code 5202, and error code 1 posts 5201.
                    val topic =
                    if (errorCode == 3) 5202
                    else 5201
                    val event = EventMessage()
                    event.code = topic
                    EventBus.getDefault().post(event)
                } else if (errorCode == 4) {
                    Log.i("WebSocketManager", "DeviceConflict")
                    val event = EventMessage()
                    event.code = 5203
                    EventBus.getDefault().post(event)
                } else {
                    Log.i("WebSocketManager", "onParseError:$errorCode")
                }
            }
            1001 -> {
                // The unpacked login response is not read; its arrival alone switches the manager
                // to logged in.
                val loginResponse =
                proBufferMessage.msg.unpack(Basic.LoginResponse::class.java)
                Log.i("WebSocketManager", "onLoginSuccess")
                synchronized(WebscoketManager.lock) {
                    WebscoketManager.loggedIn = true
                    // Heartbeat and app state go out only after login succeeds, inside the same
                    // lock as the flag.
                    WebscoketManager.sendHeartBeat()
                    WebscoketManager.sendAppState()
                }
            }
            1002 -> {
                val appShowState =
                proBufferMessage.msg.unpack(Basic.AppShowStateResponse::class.java)
                onAppShowState(webSocket, appShowState)
            }
            1000 -> {
                val heartBeatResponse =
                proBufferMessage.msg.unpack(Basic.HeartBeatResponse::class.java)
                onHeartBeat(webSocket, heartBeatResponse)
            }
            1003 -> {
                val pushMessage = proBufferMessage.msg.unpack(Basic.PushMessage::class.java)
                val data = pushMessage.msg
                Log.i("WebSocketManager", "onPushDataSuccess:$data")
                // Null or empty push text ends handling without error; anything else must be valid
                // JSON or the constructor throws.
                if (data.isNullOrEmpty()) return
                val datajsonObject = JSONObject(data)
                // optInt yields 0 for a missing or non-numeric event_type, which matches no branch
                // and is ignored.
                when (datajsonObject.optInt("event_type")) {
                    // Event types 1000 and 1001 differ only in the flag passed; the data object
                    // goes on as a JSON string, or null when absent.
                    1000 -> WebscoketManager.notifyDeduction(
                        datajsonObject.optJSONObject("data")?.toString(),
                        true
                    )
                    1001 -> WebscoketManager.notifyDeduction(
                        datajsonObject.optJSONObject("data")?.toString(),
                        false
                    )
                    // Locking the callbacks collection keeps it from changing mid-loop for code
                    // that locks it too; null callbacks are skipped.
                    2003 -> synchronized(WebscoketManager.callbacks) {
                        for (cb in WebscoketManager.callbacks) {
                            cb?.onHandupCallByServer(
                                datajsonObject.optJSONObject("data")?.toString()
                            )
                        }
                    }
                    2005 -> synchronized(WebscoketManager.callbacks) {
                        for (cb in WebscoketManager.callbacks) {
                            cb?.onTransferCall(
                                datajsonObject.optJSONObject("data")?.toString()
                            )
                        }
                    }
                    // Starts an activity for the implicit action from the current top activity;
                    // with no top activity nothing happens.
                    3001 -> {
                        try {
                            val top =
                                ActivityStack.instance.currentActivity()
                            if (top != null) {
                                val orderResponse =
                                    Intent("com.cb.chat.wholike")
                                // Concatenating with an empty string turns a missing data object
                                // into the text null.
                                orderResponse.putExtra(
                                    "data",
                                    "" + datajsonObject.optJSONObject(
                                        "data"
                                    )
                                )
                                top.startActivity(orderResponse)
                            }
                        } catch (e: Exception) {
                            // Catches failures such as no activity matching the action, so the
                            // socket callback carries on.
                            e.printStackTrace()
                        }
                    }
                    5001 -> {
                        try {
                            // Here data is a string holding JSON, which is parsed a second time.
                            val datajsonString = datajsonObject.optString("data")
                            val innerJson = JSONObject(datajsonString)
                            val innerKeyIte = innerJson.keys()
                            // Keeps the inner keys in the order the iterator returns them.
                            val map: MutableMap<String, Any> = LinkedHashMap()
                            val fbTroasId = innerJson.optInt("fb_troas_id")
                            while (innerKeyIte.hasNext()) {
                                val innerKey = innerKeyIte.next()
                                // Values keep their JSON types, so nested objects go into the map
                                // as JSONObject instances.
                                val innerValue = innerJson[innerKey]
                                map[innerKey] = innerValue
                            }
                            AnalyticsTracker.trackEvent("purchase_sev", map)
                            ReportRepo.reportTroasId(fbTroasId)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            else -> {
                // Unknown message types are logged and dropped.
                Log.i("WebSocketManager", "onParseError:${proBufferMessage.pnValue}")
            }
        }
    }
}
