/*
 * Exposes methods that page JavaScript calls to report a pay result, close the pay screen, or
 * register URL schemes of external pay apps. Each call reaches the WebviewPayActivity through a
 * weak reference, so once that activity is gone the call does nothing.
 */
package app.pay

import android.webkit.JavascriptInterface
import com.cb.pay.WebviewPayActivity
import com.library.common.handler.ThreadPool
import org.json.JSONArray
import java.lang.ref.WeakReference

/**
 * js的java桥接接口
 */
abstract class JsBridge(activity: WebviewPayActivity) {

    val activityRef = WeakReference(activity)

    @JavascriptInterface
    fun onPayResult(json: String) {
        // JavaScript interface calls arrive off the main thread, so the activity work is posted to
        // it.
        ThreadPool.runOnMainThread(Runnable {
            activityRef.get()?.onPayResult(json)
        })
    }

    @JavascriptInterface
    fun closeView() {
        ThreadPool.runOnMainThread(Runnable {
            activityRef.get()?.finish()
        })
    }

    @JavascriptInterface
    fun registerExternalPayAppScheme(schemes: String?) {
        if (schemes == null || schemes.isEmpty()) {
            return
        }
        try {
            // Expects a JSON array of strings, e.g. ["a","b"] adds a then b; malformed input is
            // caught below and nothing is added from it.
            val array = JSONArray(schemes)
            if (array.length() > 0) {
                for (i in 0 until array.length()) {
                    val scheme = array.optString(i)
                    val activity = activityRef.get()
                    activity?.externalPayAppSchemes?.value?.add(scheme)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
