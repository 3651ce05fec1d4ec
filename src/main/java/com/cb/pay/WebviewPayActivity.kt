/*
 * Hosts a pay page in a WebView whose JS bridge, page client and chrome client call back into this
 * activity. finished records whether the page reported completion, and finish() turns it into the
 * activity result that PayClient.handlePayResult reads. A JS result goes straight to
 * PayClient.handleJsPayCallback.
 */
package com.cb.pay

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import app.pay.PayChromeClient
import app.pay.PayWebViewClient
import app.pay.WebviewPayJsBridge

/**
 * Web payment page: loads the pay url, hands external pay-app links to the system, and passes
 * the page's JS result to PayClient.
 */
class WebviewPayActivity : AppCompatActivity() {

    /**
     * isExternalPayUrl treats any scheme listed here as external, and every non-http(s) scheme is
     * external anyway, so adding one changes the answer only for http or https.
     */
    val externalPayAppSchemes: Lazy<MutableSet<String>> = lazy { HashSet() }
    private var webView: WebView? = null
    private var finished = false

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = WebView(this)
        webView = view
        setContentView(view)
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        view.webViewClient = PayWebViewClient(this)
        view.webChromeClient = PayChromeClient(this)
        view.addJavascriptInterface(WebviewPayJsBridge(this), "android")
        intent.getStringExtra(EXTRA_URL)?.let { view.loadUrl(it) }
    }

    fun onPayStatus(progress: Int) {
        // Shows, for example, "45%" while the page loads and the page title once progress reaches
        // 100.
        title = if (progress < 100) "$progress%" else webView?.title
    }

    fun onPayFinished() {
        finished = true
    }

    fun onPayResult(json: String) {
        finished = true
        // handleJsPayCallback clears PayClient's current pay, so the result that finish() sets
        // below finds no pay in handlePayResult, and no second notice is sent.
        PayClient.getInstance().handleJsPayCallback(json)
        finish()
    }

    fun openExternalPayIntent(url: String?) {
        if (url.isNullOrEmpty()) return
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun finish() {
        // A null extra is what handlePayResult turns into a cancel, while "finished" makes it
        // report a success.
        setResult(if (finished) RESULT_OK else RESULT_CANCELED, Intent().putExtra(EXTRA_RESULT, if (finished) "finished" else null))
        super.finish()
    }

    override fun onDestroy() {
        webView?.destroy()
        webView = null
        super.onDestroy()
    }

    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_RESULT = "pay_result"

        fun intent(context: Context, url: String): Intent =
            Intent(context, WebviewPayActivity::class.java).putExtra(EXTRA_URL, url)

        /**
         * Any link that is not http(s), or whose scheme the page registered, belongs to a pay app.
         */
        @JvmStatic
        fun isExternalPayUrl(activity: WebviewPayActivity, url: String?): Boolean {
            if (url.isNullOrEmpty()) return false
            val scheme = Uri.parse(url).scheme ?: return false
            if (activity.externalPayAppSchemes.value.contains(scheme)) return true
            return scheme != "http" && scheme != "https"
        }
    }
}
