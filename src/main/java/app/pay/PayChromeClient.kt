/*
 * Forwards WebView chrome events to the pay activity: a JavaScript alert marks payment finished
 * before the default alert handling runs, and load progress goes to onPayStatus.
 */
package app.pay

import android.support.v4.media.b_2
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.cb.pay.WebviewPayActivity

class PayChromeClient(val activity:WebviewPayActivity):WebChromeClient(){
    override fun onConsoleMessage(message: ConsoleMessage?): Boolean {
        b_2.o("onConsoleMessage: ", message?.message(), "TAG")
        return super.onConsoleMessage(message)
    }

    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        activity.onPayFinished()
        return super.onJsAlert(view, url, message, result)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        // Super is not called, so only the activity receives progress.
        activity.onPayStatus(newProgress)
    }
}
