/*
 * Steers WebView navigation for the pay activity: page completion reports progress 100 through the
 * same onPayStatus used for loading progress, and links that WebviewPayActivity.isExternalPayUrl
 * accepts are handed to an external app instead of being loaded.
 */
package app.pay

import com.cb.pay.WebviewPayActivity
import com.library.common.handler.ThreadPool
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class PayWebViewClient(val activity:WebviewPayActivity):WebViewClient(){
    override fun onPageFinished(view: WebView?, url: String?) {
        activity.onPayStatus(100)
    }

    /**
     * Older String-based overload; its logic matches the request-based one below so both callback
     * paths behave alike.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (WebviewPayActivity.isExternalPayUrl(activity, url)) {
            ThreadPool.runOnMainThread {
                activity.openExternalPayIntent(url)
            }
            // Returning true stops the WebView loading the URL itself, while the intent is posted
            // to the main thread.
            return true
        }
        return super.shouldOverrideUrlLoading(view, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request gives a null url, which isExternalPayUrl then judges.
        val url = request?.url?.toString()
        if (WebviewPayActivity.isExternalPayUrl(activity, url)) {
            ThreadPool.runOnMainThread {
                activity.openExternalPayIntent(url)
            }
            return true
        }
        return super.shouldOverrideUrlLoading(view, request)
    }
}
